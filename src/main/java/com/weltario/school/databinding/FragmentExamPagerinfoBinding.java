/*
 * Declares typed references to the ten views of the exam paper info layout, four MaterialButtons
 * and six TextViews, and the static methods that produce a binding for it. A subclass passes the
 * views to the protected constructor, which stores them in public final fields in parameter order.
 * inflate creates fragment_exam_pagerinfo and its binding in one step, while bind wraps a view
 * already inflated from that layout. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentExamPagerinfoBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnOption1;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnOption2;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnOption3;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnOption4;

  @NonNull
  public final android.widget.TextView tvFullMark;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvNum;

  @NonNull
  public final android.widget.TextView tvPassMark;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvUpdateTime;

  /**
   * Parameters are listed alphabetically, so btnOption1 to btnOption4 come first and the TextViews
   * follow. A subclass must pass views in exactly this order, because several share a type and a
   * swap would compile but put, for example, the tvName view into tvNum.
   */
  protected FragmentExamPagerinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnOption1,
      com.google.android.material.button.MaterialButton btnOption2,
      com.google.android.material.button.MaterialButton btnOption3,
      com.google.android.material.button.MaterialButton btnOption4,
      android.widget.TextView tvFullMark,
      android.widget.TextView tvName,
      android.widget.TextView tvNum,
      android.widget.TextView tvPassMark,
      android.widget.TextView tvTime,
      android.widget.TextView tvUpdateTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOption1 = btnOption1;
    this.btnOption2 = btnOption2;
    this.btnOption3 = btnOption3;
    this.btnOption4 = btnOption4;
    this.tvFullMark = tvFullMark;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvPassMark = tvPassMark;
    this.tvTime = tvTime;
    this.tvUpdateTime = tvUpdateTime;
  }

  /**
   * This form is the one to call when a parent is known: attachToRoot decides whether the view is
   * added to root or only given layout parameters from it.
   */
  @NonNull
  public static FragmentExamPagerinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExamPagerinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentExamPagerinfoBinding>inflateInternal(inflater, R.layout.fragment_exam_pagerinfo, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExamPagerinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root view gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExamPagerinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentExamPagerinfoBinding>inflateInternal(inflater, R.layout.fragment_exam_pagerinfo, null, false, component);
  }

  /**
   * Uses the default component, like the inflate overloads that take none.
   */
  public static FragmentExamPagerinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExamPagerinfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentExamPagerinfoBinding)bind(component, view, R.layout.fragment_exam_pagerinfo);
  }
}
