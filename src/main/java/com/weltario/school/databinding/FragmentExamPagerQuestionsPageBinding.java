/*
 * Declares the typed view references for the exam question page layout and the static entry points
 * that create them. The protected constructor stores thirteen views, passed by a subclass in
 * alphabetical parameter order, into public final fields. The inflate overloads build
 * fragment_exam_pager_questions_page through ViewDataBinding.inflateInternal, while the bind
 * overloads wrap a view that is already inflated. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones.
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

public abstract class FragmentExamPagerQuestionsPageBinding extends ViewDataBinding {
  /**
   * All thirteen fields are final, so a binding keeps the views it was built with for its whole
   * life.
   */
  @NonNull
  public final com.weltario.school.moduleexam.weight.ImageLinearLayout2 illAnalysis;

  @NonNull
  public final com.weltario.school.moduleexam.weight.ImageLinearLayout2 illTitle;

  @NonNull
  public final android.widget.LinearLayout llAnalysis;

  @NonNull
  public final android.widget.LinearLayout llMyAnswer;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvAnswer;

  @NonNull
  public final android.widget.TextView tvAnalysis;

  @NonNull
  public final android.widget.TextView tvAnalysisTitle;

  @NonNull
  public final android.widget.TextView tvCount;

  @NonNull
  public final android.widget.TextView tvReportError;

  @NonNull
  public final android.widget.TextView tvResponse;

  @NonNull
  public final android.widget.TextView tvResponseTitle;

  @NonNull
  public final android.widget.TextView tvRightResult;

  @NonNull
  public final android.widget.TextView tvType;

  /**
   * _localFieldCount goes straight to ViewDataBinding, where it sizes the set of observable fields
   * a subclass may watch. The views are stored only after super returns.
   */
  protected FragmentExamPagerQuestionsPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.weltario.school.moduleexam.weight.ImageLinearLayout2 illAnalysis,
      com.weltario.school.moduleexam.weight.ImageLinearLayout2 illTitle,
      android.widget.LinearLayout llAnalysis,
      android.widget.LinearLayout llMyAnswer,
      androidx.recyclerview.widget.RecyclerView rvAnswer,
      android.widget.TextView tvAnalysis,
      android.widget.TextView tvAnalysisTitle,
      android.widget.TextView tvCount,
      android.widget.TextView tvReportError,
      android.widget.TextView tvResponse,
      android.widget.TextView tvResponseTitle,
      android.widget.TextView tvRightResult,
      android.widget.TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.illAnalysis = illAnalysis;
    this.illTitle = illTitle;
    this.llAnalysis = llAnalysis;
    this.llMyAnswer = llMyAnswer;
    this.rvAnswer = rvAnswer;
    this.tvAnalysis = tvAnalysis;
    this.tvAnalysisTitle = tvAnalysisTitle;
    this.tvCount = tvCount;
    this.tvReportError = tvReportError;
    this.tvResponse = tvResponse;
    this.tvResponseTitle = tvResponseTitle;
    this.tvRightResult = tvRightResult;
    this.tvType = tvType;
  }

  @NonNull
  public static FragmentExamPagerQuestionsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; when attachToRoot is true, the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExamPagerQuestionsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout against root as asked and returns the binding created
    // for it, typed by the explicit type argument.
    return ViewDataBinding.<FragmentExamPagerQuestionsPageBinding>inflateInternal(inflater, R.layout.fragment_exam_pager_questions_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExamPagerQuestionsPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated view stays detached and takes no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExamPagerQuestionsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentExamPagerQuestionsPageBinding>inflateInternal(inflater, R.layout.fragment_exam_pager_questions_page, null, false, component);
  }

  public static FragmentExamPagerQuestionsPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExamPagerQuestionsPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is of this class; any other binding
    // type would throw ClassCastException.
    return (FragmentExamPagerQuestionsPageBinding)bind(component, view, R.layout.fragment_exam_pager_questions_page);
  }
}
