/*
 * Declares the typed handle for the fragment_recyclerview layout, exposing one RecyclerView that
 * the constructor assigns once. Instances come from an inflate overload, which calls
 * ViewDataBinding.inflateInternal with R.layout.fragment_recyclerview, or from bind on an existing
 * root view. The overloads without a component pass DataBindingUtil.getDefaultComponent() on to
 * the deprecated ones.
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

public abstract class FragmentRecyclerviewBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * The subclass passes the RecyclerView it found in the layout, along with its observed-field
   * count.
   */
  protected FragmentRecyclerviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the view stays detached.
   */
  @NonNull
  public static FragmentRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecyclerviewBinding>inflateInternal(inflater, R.layout.fragment_recyclerview, root, attachToRoot, component);
  }

  /**
   * This inflates with no parent and no attach, so placing the returned view is up to the caller.
   */
  @NonNull
  public static FragmentRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRecyclerviewBinding>inflateInternal(inflater, R.layout.fragment_recyclerview, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_recyclerview layout, because the result is cast
   * to this type.
   */
  public static FragmentRecyclerviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecyclerviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRecyclerviewBinding)bind(component, view, R.layout.fragment_recyclerview);
  }
}
