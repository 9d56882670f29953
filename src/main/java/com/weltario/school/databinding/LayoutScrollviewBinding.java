/*
 * Exposes the one FrameLayout of the layout_scrollview layout. The inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.layout_scrollview, with the shorter ones filling
 * in DataBindingUtil.getDefaultComponent(). The parentless pair passes null and false. bind wraps
 * a view already inflated from that layout.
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

public abstract class LayoutScrollviewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout frameLayout;

  /**
   * The only view field is set here once; the subclass passes 0 watched fields.
   */
  protected LayoutScrollviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }

  @NonNull
  public static LayoutScrollviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the view is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutScrollviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutScrollviewBinding>inflateInternal(inflater, R.layout.layout_scrollview, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutScrollviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutScrollviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is not attached.
    return ViewDataBinding.<LayoutScrollviewBinding>inflateInternal(inflater, R.layout.layout_scrollview, null, false, component);
  }

  public static LayoutScrollviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutScrollviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to come from layout_scrollview, whose id picks the binding.
    return (LayoutScrollviewBinding)bind(component, view, R.layout.layout_scrollview);
  }
}
