/*
 * Exposes three text views of the fragment_main_course_child1 layout as final public fields:
 * course count, study days and study time. Static factories create the binding either by inflating
 * that layout or by wrapping an inflated view. Overloads without a component argument forward with
 * DataBindingUtil's default component, so every path reaches inflateInternal or bind with the same
 * layout id.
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

public abstract class FragmentMainCourseChild1Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvCourseCount;

  @NonNull
  public final android.widget.TextView tvStudyDays;

  @NonNull
  public final android.widget.TextView tvStudyTime;

  /**
   * The implementing class passes the three views in this order. The fields are final and set only
   * here.
   */
  protected FragmentMainCourseChild1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvCourseCount,
      android.widget.TextView tvStudyDays,
      android.widget.TextView tvStudyTime) {
    // _localFieldCount is forwarded unchanged and tells ViewDataBinding how many observable fields
    // to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCourseCount = tvCourseCount;
    this.tvStudyDays = tvStudyDays;
    this.tvStudyTime = tvStudyTime;
  }

  @NonNull
  public static FragmentMainCourseChild1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and otherwise keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainCourseChild1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_main_course_child1. When attachToRoot is true the tree is also added to
    // root.
    return ViewDataBinding.<FragmentMainCourseChild1Binding>inflateInternal(inflater, R.layout.fragment_main_course_child1, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainCourseChild1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainCourseChild1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attach returns a detached tree without parent layout params.
    return ViewDataBinding.<FragmentMainCourseChild1Binding>inflateInternal(inflater, R.layout.fragment_main_course_child1, null, false, component);
  }

  public static FragmentMainCourseChild1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainCourseChild1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from fragment_main_course_child1.
    return (FragmentMainCourseChild1Binding)bind(component, view, R.layout.fragment_main_course_child1);
  }
}
