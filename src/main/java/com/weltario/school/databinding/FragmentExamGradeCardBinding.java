/*
 * Exposes the eighteen views of the fragment_exam_grade_card layout as typed final fields: a
 * MaterialButton, a LinearLayout, five RecyclerViews and eleven TextViews. The inflate overloads
 * create the layout through ViewDataBinding.inflateInternal, either standalone or under a parent.
 * The bind overloads wrap an existing root inflated from it. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the fuller ones, and a subclass supplies
 * every view through the protected constructor in one call.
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

import com.google.android.material.button.MaterialButton;
import com.weltario.school.R;

public abstract class FragmentExamGradeCardBinding extends ViewDataBinding {
    /**
     * Typed as MaterialButton, so callers can use Material button methods such as setIcon and
     * setStrokeColor as well as the Button API.
     */
    @NonNull
    public final MaterialButton btnAnalysis;

    @NonNull
    public final LinearLayout linearLayout;

    /**
     * The five RecyclerView fields, rvMult through rvWenDa, share one type and differ only by name
     * and by their place in the constructor.
     */
    @NonNull
    public final RecyclerView rvMult;

    @NonNull
    public final RecyclerView rvRadio;

    @NonNull
    public final RecyclerView rvTiGan;

    @NonNull
    public final RecyclerView rvTrueOrFalse;

    @NonNull
    public final RecyclerView rvWenDa;

    /**
     * Eleven TextView fields follow, and the same rule holds, so any mix-up between them shows
     * only at runtime.
     */
    @NonNull
    public final TextView tvAccuracy;

    @NonNull
    public final TextView tvAveScore;

    @NonNull
    public final TextView tvGrade;

    @NonNull
    public final TextView tvJDts;

    @NonNull
    public final TextView tvSumGrade;

    @NonNull
    public final TextView tvSurpass;

    @NonNull
    public final TextView tvTitle1;

    @NonNull
    public final TextView tvTitle2;

    @NonNull
    public final TextView tvTitle22;

    @NonNull
    public final TextView tvTitle3;

    @NonNull
    public final TextView tvTitle4;

    /**
     * Takes eighteen views in a fixed order. Same-typed arguments sit next to each other, so
     * swapping two RecyclerView or TextView arguments still compiles and silently assigns the
     * wrong view to a field.
     */
    protected FragmentExamGradeCardBinding(Object _bindingComponent, View _root,
            int _localFieldCount, MaterialButton btnAnalysis, LinearLayout linearLayout,
            RecyclerView rvMult, RecyclerView rvRadio, RecyclerView rvTiGan,
            RecyclerView rvTrueOrFalse, RecyclerView rvWenDa, TextView tvAccuracy,
            TextView tvAveScore, TextView tvGrade, TextView tvJDts, TextView tvSumGrade,
            TextView tvSurpass, TextView tvTitle1, TextView tvTitle2, TextView tvTitle22,
            TextView tvTitle3, TextView tvTitle4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAnalysis = btnAnalysis;
        this.linearLayout = linearLayout;
        this.rvMult = rvMult;
        this.rvRadio = rvRadio;
        this.rvTiGan = rvTiGan;
        this.rvTrueOrFalse = rvTrueOrFalse;
        this.rvWenDa = rvWenDa;
        this.tvAccuracy = tvAccuracy;
        this.tvAveScore = tvAveScore;
        this.tvGrade = tvGrade;
        this.tvJDts = tvJDts;
        this.tvSumGrade = tvSumGrade;
        this.tvSurpass = tvSurpass;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
        this.tvTitle22 = tvTitle22;
        this.tvTitle3 = tvTitle3;
        this.tvTitle4 = tvTitle4;
    }

    @NonNull
    public static FragmentExamGradeCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentExamGradeCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentExamGradeCardBinding>inflateInternal(inflater, R.layout.fragment_exam_grade_card, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container until it is
     * added.
     */
    @NonNull
    public static FragmentExamGradeCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentExamGradeCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentExamGradeCardBinding>inflateInternal(inflater, R.layout.fragment_exam_grade_card, null, false, component);
    }

    public static FragmentExamGradeCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentExamGradeCardBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentExamGradeCardBinding)bind(component, view, R.layout.fragment_exam_grade_card);
    }
}
