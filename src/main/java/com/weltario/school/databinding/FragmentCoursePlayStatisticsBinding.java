/*
 * Abstract binding for the fragment_course_play_statistics layout, exposing two ProgressWheel
 * views and four text views as final public fields. It declares no bindable variables, so code
 * that holds the binding sets these views directly. Every inflate overload and bind ends in the
 * base class with R.layout.fragment_course_play_statistics, using DataBindingUtil's default
 * component when none is given.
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

public abstract class FragmentCoursePlayStatisticsBinding extends ViewDataBinding {
  @NonNull
  public final com.weltario.school.module.course.play.statistics.ProgressWheel progressWheel1;

  @NonNull
  public final com.weltario.school.module.course.play.statistics.ProgressWheel progressWheel2;

  @NonNull
  public final android.widget.TextView textView1;

  @NonNull
  public final android.widget.TextView textView2;

  @NonNull
  public final android.widget.TextView textView3;

  @NonNull
  public final android.widget.TextView textView4;

  /**
   * The subclass passes the views in this order, the two wheels first and then text views 1 to 4;
   * each is kept in the field of the same name.
   */
  protected FragmentCoursePlayStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.weltario.school.module.course.play.statistics.ProgressWheel progressWheel1,
      com.weltario.school.module.course.play.statistics.ProgressWheel progressWheel2,
      android.widget.TextView textView1,
      android.widget.TextView textView2,
      android.widget.TextView textView3,
      android.widget.TextView textView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressWheel1 = progressWheel1;
    this.progressWheel2 = progressWheel2;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  /**
   * attachToRoot true attaches the inflated root to root; with false, root only supplies layout
   * params.
   */
  @NonNull
  public static FragmentCoursePlayStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is passed on to inflateInternal, which uses it as the binding component
   * for the new instance.
   */
  @NonNull
  @Deprecated
  public static FragmentCoursePlayStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCoursePlayStatisticsBinding>inflateInternal(inflater, R.layout.fragment_course_play_statistics, root, attachToRoot, component);
  }

  /**
   * No parent is used, so the root is neither attached nor given parent layout params.
   */
  @NonNull
  public static FragmentCoursePlayStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCoursePlayStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCoursePlayStatisticsBinding>inflateInternal(inflater, R.layout.fragment_course_play_statistics, null, false, component);
  }

  /**
   * Works on a view already inflated from this layout, with the default component.
   */
  public static FragmentCoursePlayStatisticsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding returned by the base bind is cast to this type.
   */
  @Deprecated
  public static FragmentCoursePlayStatisticsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCoursePlayStatisticsBinding)bind(component, view, R.layout.fragment_course_play_statistics);
  }
}
