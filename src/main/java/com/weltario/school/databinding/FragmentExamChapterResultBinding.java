/*
 * Holds the five views of the fragment_exam_chapter_result layout: a RecyclerView, the llNext
 * LinearLayout, and the tvNext, tvNextTitle and tvRedo text views. Inflating uses
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads wrap an existing
 * root of it. Each short overload forwards to its longer form with the default binding component.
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

public abstract class FragmentExamChapterResultBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llNext;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Three TextView fields of the same type follow; only the constructor's argument order tells
     * them apart.
     */
    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvNextTitle;

    @NonNull
    public final TextView tvRedo;

    /**
     * A subclass must supply tvNext, tvNextTitle and tvRedo in exactly this order. Any swap among
     * them compiles without error but binds the fields to the wrong views.
     */
    protected FragmentExamChapterResultBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout llNext, RecyclerView recyclerView, TextView tvNext,
            TextView tvNextTitle, TextView tvRedo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llNext = llNext;
        this.recyclerView = recyclerView;
        this.tvNext = tvNext;
        this.tvNextTitle = tvNextTitle;
        this.tvRedo = tvRedo;
    }

    @NonNull
    public static FragmentExamChapterResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentExamChapterResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentExamChapterResultBinding>inflateInternal(inflater, R.layout.fragment_exam_chapter_result, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentExamChapterResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentExamChapterResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentExamChapterResultBinding>inflateInternal(inflater, R.layout.fragment_exam_chapter_result, null, false, component);
    }

    public static FragmentExamChapterResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentExamChapterResultBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentExamChapterResultBinding)bind(component, view, R.layout.fragment_exam_chapter_result);
    }
}
