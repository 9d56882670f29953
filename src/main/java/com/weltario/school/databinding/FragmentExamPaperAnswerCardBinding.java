/*
 * Declares typed references to the answer card layout's two MaterialButtons and its RecyclerView,
 * plus static factories that inflate fragment_exam_paper_answer_card or bind an existing view of
 * it. The constructor stores the three views a subclass passes. The factories without a component
 * look up DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which
 * call into ViewDataBinding.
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

public abstract class FragmentExamPaperAnswerCardBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnResume;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnSubmit;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * btnResume and btnSubmit share a type, so a subclass that swapped them would still compile; the
   * parameter order, resume before submit, is the contract.
   */
  protected FragmentExamPaperAnswerCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnResume,
      com.google.android.material.button.MaterialButton btnSubmit,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnResume = btnResume;
    this.btnSubmit = btnSubmit;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentExamPaperAnswerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExamPaperAnswerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to the inflater; passing a root with false only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentExamPaperAnswerCardBinding>inflateInternal(inflater, R.layout.fragment_exam_paper_answer_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExamPaperAnswerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExamPaperAnswerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentExamPaperAnswerCardBinding>inflateInternal(inflater, R.layout.fragment_exam_paper_answer_card, null, false, component);
  }

  public static FragmentExamPaperAnswerCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExamPaperAnswerCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is of this class, and a different
    // type would throw ClassCastException.
    return (FragmentExamPaperAnswerCardBinding)bind(component, view, R.layout.fragment_exam_paper_answer_card);
  }
}
