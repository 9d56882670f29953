/*
 * Exposes a layout that holds a list and a pager as two final public view fields. Static factories
 * either inflate the fragment_exam_real_sort layout or wrap a view that is already inflated. Each
 * overload without a component argument forwards to its twin with the default component. Every
 * path therefore ends in inflateInternal or bind with the same layout id.
 */
package com.weltario.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltario.school.R;

public abstract class FragmentExamRealSortBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  /**
   * The implementing class calls this with views it has already found in the inflated tree. The
   * fields are final, so this is the only place they are set.
   */
  protected FragmentExamRealSortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentExamRealSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root. With false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExamRealSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentExamRealSortBinding>inflateInternal(inflater, R.layout.fragment_exam_real_sort, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExamRealSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExamRealSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree gets no parent layout params and is returned
    // detached.
    return ViewDataBinding.<FragmentExamRealSortBinding>inflateInternal(inflater, R.layout.fragment_exam_real_sort, null, false, component);
  }

  public static FragmentExamRealSortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExamRealSortBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires that view was inflated from fragment_exam_real_sort.
    return (FragmentExamRealSortBinding)bind(component, view, R.layout.fragment_exam_real_sort);
  }
}
