/*
 * Declares the typed handle for the fragment_main_course_child2 layout, exposing five TextViews
 * that the constructor assigns once. Callers obtain an instance either from an inflate overload,
 * which calls ViewDataBinding.inflateInternal with this layout id, or from bind on an already
 * inflated root. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to their deprecated counterparts. The concrete subclass
 * finds the views and supplies them to the constructor.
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

public abstract class FragmentMainCourseChild2Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvFinishMock;

  @NonNull
  public final android.widget.TextView tvFinishReal;

  @NonNull
  public final android.widget.TextView tvJoinMock;

  @NonNull
  public final android.widget.TextView tvJoinReal;

  @NonNull
  public final android.widget.TextView tvRate;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and the subclass
   * passes 0.
   */
  protected FragmentMainCourseChild2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvFinishMock,
      android.widget.TextView tvFinishReal,
      android.widget.TextView tvJoinMock,
      android.widget.TextView tvJoinReal,
      android.widget.TextView tvRate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFinishMock = tvFinishMock;
    this.tvFinishReal = tvFinishReal;
    this.tvJoinMock = tvJoinMock;
    this.tvJoinReal = tvJoinReal;
    this.tvRate = tvRate;
  }

  /**
   * When attachToRoot is false, root only provides layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static FragmentMainCourseChild2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainCourseChild2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainCourseChild2Binding>inflateInternal(inflater, R.layout.fragment_main_course_child2, root, attachToRoot, component);
  }

  /**
   * This inflates with no parent and no attach, so the caller must place the returned root view in
   * a hierarchy itself.
   */
  @NonNull
  public static FragmentMainCourseChild2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainCourseChild2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMainCourseChild2Binding>inflateInternal(inflater, R.layout.fragment_main_course_child2, null, false, component);
  }

  /**
   * The result is cast to this type, so view must be the root of an inflated
   * fragment_main_course_child2 layout.
   */
  public static FragmentMainCourseChild2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainCourseChild2Binding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMainCourseChild2Binding)bind(component, view, R.layout.fragment_main_course_child2);
  }
}
