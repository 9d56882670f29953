/*
 * Abstract binding for the fragment_course_play_info layout. It exposes a web-view container, a
 * collect icon and a more-teachers button, and holds a bindable CourseDetailsEntity in mData.
 * Subclasses implement setData to store the entity and push its values into the layout, and
 * getData returns the last one set. The inflate overloads and bind all go through the base class
 * with this layout id, using DataBindingUtil's default component unless one is given.
 */
package com.weltario.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltario.school.R;

public abstract class FragmentCoursePlayInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flWebView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCollect;

  @NonNull
  public final com.google.android.material.button.MaterialButton vMoreTeachers;

  /**
   * Null until setData is first called; the binding pass reads this field, not the argument that
   * was handed to setData.
   */
  @Bindable
  protected com.weltario.school.module.course.entity.CourseDetailsEntity mData;

  protected FragmentCoursePlayInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout flWebView,
      androidx.appcompat.widget.AppCompatImageView ivCollect,
      com.google.android.material.button.MaterialButton vMoreTeachers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flWebView = flWebView;
    this.ivCollect = ivCollect;
    this.vMoreTeachers = vMoreTeachers;
  }

  /**
   * Implementations must store the value in mData before rebinding, since both getData and the
   * binding pass read that field.
   */
  public abstract void setData(@Nullable com.weltario.school.module.course.entity.CourseDetailsEntity data);

  @Nullable
  public com.weltario.school.module.course.entity.CourseDetailsEntity getData() {
    return mData;
  }

  /**
   * Passes the default component on; attachToRoot true also adds the inflated root to root.
   */
  @NonNull
  public static FragmentCoursePlayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCoursePlayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCoursePlayInfoBinding>inflateInternal(inflater, R.layout.fragment_course_play_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCoursePlayInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCoursePlayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCoursePlayInfoBinding>inflateInternal(inflater, R.layout.fragment_course_play_info, null, false, component);
  }

  /**
   * Binds an already inflated view; the course still has to be supplied through setData.
   */
  public static FragmentCoursePlayInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCoursePlayInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCoursePlayInfoBinding)bind(component, view, R.layout.fragment_course_play_info);
  }
}
