/*
 * Gives typed access to the two views of the fragment_exam_chapter layout, a FrameLayout and a
 * RecyclerView. The inflate overloads load the layout through ViewDataBinding.inflateInternal,
 * with or without a parent. The bind overloads attach to a view already inflated from it, and
 * those lacking a component argument forward DataBindingUtil.getDefaultComponent().
 */
package com.weltario.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weltario.school.R;

public abstract class FragmentExamChapterBinding extends ViewDataBinding {
    /**
     * Both view fields are final and non-null, set once by the constructor from the views the
     * subclass resolved.
     */
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final RecyclerView recyclerView;

    protected FragmentExamChapterBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FrameLayout frameLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentExamChapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentExamChapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentExamChapterBinding>inflateInternal(inflater, R.layout.fragment_exam_chapter, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent and without attaching, so the returned root has no parent until
     * the caller adds it.
     */
    @NonNull
    public static FragmentExamChapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentExamChapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentExamChapterBinding>inflateInternal(inflater, R.layout.fragment_exam_chapter, null, false, component);
    }

    /**
     * Requires the root view of this same layout, since the lookup is keyed by
     * R.layout.fragment_exam_chapter.
     */
    public static FragmentExamChapterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentExamChapterBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentExamChapterBinding)bind(component, view, R.layout.fragment_exam_chapter);
    }
}
