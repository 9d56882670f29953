/*
 * Declares typed references to the views of the fragment_exam_grade_card_mock layout, plus the
 * static entry points that create them. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and each bind overload ends in
 * ViewDataBinding.bind; both cast the result to this type. Overloads without a component fill it
 * from DataBindingUtil.getDefaultComponent. A concrete subclass supplies the views to the
 * protected constructor, which stores each one in a public final field.
 */
package com.weltario.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltario.school.R;

public abstract class FragmentExamGradeCardMockBinding extends ViewDataBinding {

    /**
     * Each field is final and assigned once in the constructor, so it keeps pointing at the view
     * found when the binding was made.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton btnAnalysis;
    @NonNull
    public final android.widget.LinearLayout linearLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvMult;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRadio;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvTiGan;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvTrueOrFalse;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvWenDa;
    @NonNull
    public final android.widget.TextView tvDesc;
    @NonNull
    public final android.widget.TextView tvGrade;
    @NonNull
    public final android.widget.TextView tvTitle1;
    @NonNull
    public final android.widget.TextView tvTitle2;
    @NonNull
    public final android.widget.TextView tvTitle22;
    @NonNull
    public final android.widget.TextView tvTitle3;
    @NonNull
    public final android.widget.TextView tvTitle4;

    /**
     * _localFieldCount is passed straight to the parent as the number of tracked observable
     * fields. The view arguments are stored exactly as given, with no null checks, in the order
     * listed.
     */
    protected FragmentExamGradeCardMockBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               com.google.android.material.button.MaterialButton btnAnalysis, android.widget.LinearLayout linearLayout, androidx.recyclerview.widget.RecyclerView rvMult, androidx.recyclerview.widget.RecyclerView rvRadio, androidx.recyclerview.widget.RecyclerView rvTiGan, androidx.recyclerview.widget.RecyclerView rvTrueOrFalse, androidx.recyclerview.widget.RecyclerView rvWenDa, android.widget.TextView tvDesc, android.widget.TextView tvGrade, android.widget.TextView tvTitle1, android.widget.TextView tvTitle2, android.widget.TextView tvTitle22, android.widget.TextView tvTitle3, android.widget.TextView tvTitle4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAnalysis = btnAnalysis;
        this.linearLayout = linearLayout;
        this.rvMult = rvMult;
        this.rvRadio = rvRadio;
        this.rvTiGan = rvTiGan;
        this.rvTrueOrFalse = rvTrueOrFalse;
        this.rvWenDa = rvWenDa;
        this.tvDesc = tvDesc;
        this.tvGrade = tvGrade;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
        this.tvTitle22 = tvTitle22;
        this.tvTitle3 = tvTitle3;
        this.tvTitle4 = tvTitle4;
    }

    @NonNull
    public static FragmentExamGradeCardMockBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passing a parent lets inflation take layout parameters from it; attachToRoot decides
        // whether the inflated view is also added to that parent.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentExamGradeCardMockBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the binding produced for this layout id is of this class.
        return (FragmentExamGradeCardMockBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_exam_grade_card_mock, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentExamGradeCardMockBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, because the overload below passes a null root and false, so
        // the view tree comes back detached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentExamGradeCardMockBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null root here means no container supplies layout parameters to the inflated root
        // view.
        return (FragmentExamGradeCardMockBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_exam_grade_card_mock, null, false, component);
    }

    public static FragmentExamGradeCardMockBinding bind(@NonNull android.view.View view) {
        // The view is expected to be the root of fragment_exam_grade_card_mock, since that is the
        // layout id handed to bind.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentExamGradeCardMockBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // ViewDataBinding.bind receives the component first and the layout id last, and its result
        // is cast to this type.
        return (FragmentExamGradeCardMockBinding) bind(component, view, R.layout.fragment_exam_grade_card_mock);
    }
}
