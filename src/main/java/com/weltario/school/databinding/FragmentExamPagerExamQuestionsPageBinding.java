/*
 * Holds typed, final references to seven views of the exam questions page layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * inflate overload ends in ViewDataBinding.inflateInternal and both bind overloads end in
 * ViewDataBinding.bind, each keyed by R.layout.fragment_exam_pager_exam_questions_page, so the
 * fields here must match that layout. Overloads without a component argument take one from
 * DataBindingUtil.getDefaultComponent(). A concrete subclass locates each view and passes it to
 * the protected constructor, which sets every field once.
 */
package com.weltario.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weltario.school.R;
import com.weltario.school.moduleexam.weight.CusScrollView;
import com.weltario.school.moduleexam.weight.ImageLinearLayout2;

/**
 * Abstract, so the factories return a concrete subclass that has already located the views;
 * callers read these fields instead of looking views up by id.
 */
public abstract class FragmentExamPagerExamQuestionsPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageLinearLayout2 illTitle;

  @NonNull
  public final LinearLayout llAnswer;

  @NonNull
  public final RecyclerView rvAnswer;

  @NonNull
  public final CusScrollView scrollView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvReportError;

  @NonNull
  public final TextView tvType;

  /**
   * Views arrive in field declaration order, and a subclass must put each one in its matching slot
   * because the three TextView parameters cannot be told apart by type.
   */
  protected FragmentExamPagerExamQuestionsPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageLinearLayout2 illTitle, LinearLayout llAnswer,
      RecyclerView rvAnswer, CusScrollView scrollView, TextView tvCount, TextView tvReportError,
      TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.illTitle = illTitle;
    this.llAnswer = llAnswer;
    this.rvAnswer = rvAnswer;
    this.scrollView = scrollView;
    this.tvCount = tvCount;
    this.tvReportError = tvReportError;
    this.tvType = tvType;
  }

  @NonNull
  public static FragmentExamPagerExamQuestionsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_exam_pager_exam_questions_page, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentExamPagerExamQuestionsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentExamPagerExamQuestionsPageBinding>inflateInternal(inflater, R.layout.fragment_exam_pager_exam_questions_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExamPagerExamQuestionsPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given: the delegate passes null as root and false for attachToRoot, so the
    // caller must add getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_exam_pager_exam_questions_page, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentExamPagerExamQuestionsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentExamPagerExamQuestionsPageBinding>inflateInternal(inflater, R.layout.fragment_exam_pager_exam_questions_page, null, false, component);
  }

  public static FragmentExamPagerExamQuestionsPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentExamPagerExamQuestionsPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for this layout id, and the cast expects a
    // view inflated from this same layout.
    return (FragmentExamPagerExamQuestionsPageBinding)bind(component, view, R.layout.fragment_exam_pager_exam_questions_page);
  }
}
