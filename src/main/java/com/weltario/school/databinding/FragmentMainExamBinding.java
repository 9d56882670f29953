/*
 * Gives typed access to the views of the fragment_main_exam layout: six final fields hold the
 * title, filter icon, tab strip, divider line, pager and empty-state view, and a subclass
 * constructor fills them once. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or bind with the same layout id. The short overloads only add
 * DataBindingUtil's default component. The layout declares no bindable variable, so the object
 * carries view references and nothing else.
 */
package com.weltario.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.weltario.school.R;
import com.lorvinix.basic.widget.EmptyView;

public abstract class FragmentMainExamBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final AppCompatImageView ivFilter;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine1;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The generated subclass calls this with views it has already looked up in the inflated tree.
   * Because the fields are final, they cannot change for the life of the binding.
   */
  protected FragmentMainExamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView emptyView, AppCompatImageView ivFilter, TabLayout tabLayout, TextView tvTitle,
      View vLine1, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.ivFilter = ivFilter;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.vLine1 = vLine1;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentMainExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. If attachToRoot is true the inflated tree is added to
    // root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainExamBinding>inflateInternal(inflater, R.layout.fragment_main_exam, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and the caller must
    // add it to a container.
    return ViewDataBinding.<FragmentMainExamBinding>inflateInternal(inflater, R.layout.fragment_main_exam, null, false, component);
  }

  public static FragmentMainExamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainExamBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view. The cast relies on view being the root of a
    // fragment_main_exam inflation.
    return (FragmentMainExamBinding)bind(component, view, R.layout.fragment_main_exam);
  }
}
