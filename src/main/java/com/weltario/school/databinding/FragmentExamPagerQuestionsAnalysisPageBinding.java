/*
 * Holds typed, final references to eighteen views of the question analysis page layout and offers
 * static factories that inflate that layout or attach to a view already inflated from it. The four
 * inflate overloads end in ViewDataBinding.inflateInternal and the two bind overloads end in
 * ViewDataBinding.bind, all keyed by R.layout.fragment_exam_pager_questions_analysis_page.
 * Overloads that lack a component take DataBindingUtil.getDefaultComponent(). The fields are
 * assigned once in the protected constructor, which a concrete subclass calls after it has found
 * every view. The root view has no field here and is reached through getRoot().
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
import com.weltario.school.moduleexam.weight.ImageLinearLayout2;

/**
 * Abstract, so every factory returns a subclass instance whose fields already point at the
 * inflated views.
 */
public abstract class FragmentExamPagerQuestionsAnalysisPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageLinearLayout2 illAnalysis;

  @NonNull
  public final ImageLinearLayout2 illTitle;

  @NonNull
  public final LinearLayout llAnalysis;

  @NonNull
  public final LinearLayout llAnswer;

  @NonNull
  public final LinearLayout llAnswerDesc;

  @NonNull
  public final LinearLayout llMyAnswer;

  @NonNull
  public final RecyclerView rvAnswer;

  @NonNull
  public final TextView tvAnalysis;

  @NonNull
  public final TextView tvAnalysisTitle;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvMyAnswer;

  @NonNull
  public final TextView tvMyAnswerTitle;

  @NonNull
  public final TextView tvReportError;

  @NonNull
  public final TextView tvResponse;

  @NonNull
  public final TextView tvResponseTitle;

  @NonNull
  public final TextView tvRightResult;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvType;

  /**
   * Parameters follow field declaration order: two ImageLinearLayout2, four LinearLayout, one
   * RecyclerView and eleven TextView. Views of the same type can be told apart only by position,
   * so a subclass must keep this order.
   */
  protected FragmentExamPagerQuestionsAnalysisPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageLinearLayout2 illAnalysis, ImageLinearLayout2 illTitle,
      LinearLayout llAnalysis, LinearLayout llAnswer, LinearLayout llAnswerDesc,
      LinearLayout llMyAnswer, RecyclerView rvAnswer, TextView tvAnalysis, TextView tvAnalysisTitle,
      TextView tvCount, TextView tvMyAnswer, TextView tvMyAnswerTitle, TextView tvReportError,
      TextView tvResponse, TextView tvResponseTitle, TextView tvRightResult, TextView tvTitle2,
      TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.illAnalysis = illAnalysis;
    this.illTitle = illTitle;
    this.llAnalysis = llAnalysis;
    this.llAnswer = llAnswer;
    this.llAnswerDesc = llAnswerDesc;
    this.llMyAnswer = llMyAnswer;
    this.rvAnswer = rvAnswer;
    this.tvAnalysis = tvAnalysis;
    this.tvAnalysisTitle = tvAnalysisTitle;
    this.tvCount = tvCount;
    this.tvMyAnswer = tvMyAnswer;
    this.tvMyAnswerTitle = tvMyAnswerTitle;
    this.tvReportError = tvReportError;
    this.tvResponse = tvResponse;
    this.tvResponseTitle = tvResponseTitle;
    this.tvRightResult = tvRightResult;
    this.tvTitle2 = tvTitle2;
    this.tvType = tvType;
  }

  @NonNull
  public static FragmentExamPagerQuestionsAnalysisPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_exam_pager_questions_analysis_page, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentExamPagerQuestionsAnalysisPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The root and attachToRoot arguments pass through unchanged. With true, the inflated layout
    // is added to root; with false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentExamPagerQuestionsAnalysisPageBinding>inflateInternal(inflater, R.layout.fragment_exam_pager_questions_analysis_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExamPagerQuestionsAnalysisPageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, because the delegate passes null and false and leaves the root
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_exam_pager_questions_analysis_page, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentExamPagerQuestionsAnalysisPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentExamPagerQuestionsAnalysisPageBinding>inflateInternal(inflater, R.layout.fragment_exam_pager_questions_analysis_page, null, false, component);
  }

  public static FragmentExamPagerQuestionsAnalysisPageBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentExamPagerQuestionsAnalysisPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the general result of the base bind, and the cast expects a view inflated from the
    // analysis page layout.
    return (FragmentExamPagerQuestionsAnalysisPageBinding)bind(component, view, R.layout.fragment_exam_pager_questions_analysis_page);
  }
}
