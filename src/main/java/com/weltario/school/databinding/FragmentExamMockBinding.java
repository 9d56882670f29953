/*
 * Holds typed references to six views of the fragment_exam_mock layout: two buttons and four text
 * views. It also offers static factories to obtain them. The inflate overloads end in
 * ViewDataBinding.inflateInternal with that layout id and the bind overloads in
 * ViewDataBinding.bind, both cast to this type. Overloads without a component use
 * DataBindingUtil.getDefaultComponent. The protected constructor, called by a subclass, copies
 * each view into its public final field.
 */
package com.weltario.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltario.school.R;

public abstract class FragmentExamMockBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton btnExam;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnExercise;
    @NonNull
    public final android.widget.TextView tvCount;
    @NonNull
    public final android.widget.TextView tvDesc;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvTitle2;

    /**
     * The views arrive already found in the layout; the constructor only stores them, in parameter
     * order and without null checks.
     */
    protected FragmentExamMockBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      com.google.android.material.button.MaterialButton btnExam, com.google.android.material.button.MaterialButton btnExercise, android.widget.TextView tvCount, android.widget.TextView tvDesc, android.widget.TextView tvTitle, android.widget.TextView tvTitle2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnExam = btnExam;
        this.btnExercise = btnExercise;
        this.tvCount = tvCount;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
        this.tvTitle2 = tvTitle2;
    }

    @NonNull
    public static FragmentExamMockBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentExamMockBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the binding created for fragment_exam_mock being of this class.
        return (FragmentExamMockBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_exam_mock, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentExamMockBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, so the returned view tree is detached and takes no layout
        // parameters from a container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentExamMockBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (FragmentExamMockBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_exam_mock, null, false, component);
    }

    public static FragmentExamMockBinding bind(@NonNull android.view.View view) {
        // The view should be the root of fragment_exam_mock, because that layout id is what bind
        // receives.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentExamMockBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The component goes first and the layout id last, and the generic result is cast to this
        // type.
        return (FragmentExamMockBinding) bind(component, view, R.layout.fragment_exam_mock);
    }
}
