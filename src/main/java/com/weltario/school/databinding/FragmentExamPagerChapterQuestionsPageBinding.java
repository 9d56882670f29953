/*
 * Declares typed references for the views of the fragment_exam_pager_chapter_questions_page
 * layout, with static factories to create or attach them. The eighteen fields are two
 * ImageLinearLayout2 views, three LinearLayouts, one RecyclerView, one CusScrollView and eleven
 * TextViews. Inflate overloads end in ViewDataBinding.inflateInternal and bind overloads in
 * ViewDataBinding.bind, each with that layout id and cast to this type. Overloads without a
 * component fill it from DataBindingUtil.getDefaultComponent. A subclass fills the fields through
 * the protected constructor.
 */
package com.weltario.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltario.school.R;

public abstract class FragmentExamPagerChapterQuestionsPageBinding extends ViewDataBinding {

    /**
     * illAnalysis and illTitle share the custom ImageLinearLayout2 type, so code that handles one
     * can be reused for the other.
     */
    @NonNull
    public final com.weltario.school.moduleexam.weight.ImageLinearLayout2 illAnalysis;
    @NonNull
    public final com.weltario.school.moduleexam.weight.ImageLinearLayout2 illTitle;
    @NonNull
    public final android.widget.LinearLayout llAnswer;
    @NonNull
    public final android.widget.LinearLayout llAnswerDesc;
    @NonNull
    public final android.widget.LinearLayout llMyAnswer;
    /**
     * rvAnswer is the only list view here. No adapter or layout manager is set in this class, so
     * callers attach them before it can show items.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvAnswer;
    /**
     * The subclass fills scrollView from slot 0, the layout's root, so it is the outermost view of
     * the page.
     */
    @NonNull
    public final com.weltario.school.moduleexam.weight.CusScrollView scrollView;
    @NonNull
    public final android.widget.TextView tvAnalysisTitle;
    @NonNull
    public final android.widget.TextView tvAnswer;
    @NonNull
    public final android.widget.TextView tvCount;
    @NonNull
    public final android.widget.TextView tvMyAnswer;
    @NonNull
    public final android.widget.TextView tvMyAnswerTitle;
    @NonNull
    public final android.widget.TextView tvReportError;
    @NonNull
    public final android.widget.TextView tvResponse;
    @NonNull
    public final android.widget.TextView tvResponseTitle;
    @NonNull
    public final android.widget.TextView tvRightResult;
    @NonNull
    public final android.widget.TextView tvTitle2;
    @NonNull
    public final android.widget.TextView tvType;

    /**
     * Stores each view in its field in the order given. The subclass supplies them from mapped
     * slots, with scrollView taken from slot 0.
     */
    protected FragmentExamPagerChapterQuestionsPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                           com.weltario.school.moduleexam.weight.ImageLinearLayout2 illAnalysis, com.weltario.school.moduleexam.weight.ImageLinearLayout2 illTitle, android.widget.LinearLayout llAnswer, android.widget.LinearLayout llAnswerDesc, android.widget.LinearLayout llMyAnswer, androidx.recyclerview.widget.RecyclerView rvAnswer, com.weltario.school.moduleexam.weight.CusScrollView scrollView, android.widget.TextView tvAnalysisTitle, android.widget.TextView tvAnswer, android.widget.TextView tvCount, android.widget.TextView tvMyAnswer, android.widget.TextView tvMyAnswerTitle, android.widget.TextView tvReportError, android.widget.TextView tvResponse, android.widget.TextView tvResponseTitle, android.widget.TextView tvRightResult, android.widget.TextView tvTitle2, android.widget.TextView tvType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.illAnalysis = illAnalysis;
        this.illTitle = illTitle;
        this.llAnswer = llAnswer;
        this.llAnswerDesc = llAnswerDesc;
        this.llMyAnswer = llMyAnswer;
        this.rvAnswer = rvAnswer;
        this.scrollView = scrollView;
        this.tvAnalysisTitle = tvAnalysisTitle;
        this.tvAnswer = tvAnswer;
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
    public static FragmentExamPagerChapterQuestionsPageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component and leaves the inflation to the deprecated overload below.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentExamPagerChapterQuestionsPageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the page layout and returns its binding, which is cast here;
        // the cast holds only if that binding is of this class.
        return (FragmentExamPagerChapterQuestionsPageBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_exam_pager_chapter_questions_page, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentExamPagerChapterQuestionsPageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Detached inflation: the overload below passes a null parent and false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentExamPagerChapterQuestionsPageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root CusScrollView gets no layout parameters from a container.
        return (FragmentExamPagerChapterQuestionsPageBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_exam_pager_chapter_questions_page, null, false, component);
    }

    public static FragmentExamPagerChapterQuestionsPageBinding bind(@NonNull android.view.View view) {
        // The view is expected to be the root of the page layout, since that layout id is passed
        // to bind.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentExamPagerChapterQuestionsPageBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The component goes first and the layout id last, and the result is cast to this type.
        return (FragmentExamPagerChapterQuestionsPageBinding) bind(component, view, R.layout.fragment_exam_pager_chapter_questions_page);
    }
}
