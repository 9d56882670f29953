/*
 * Gives typed access to the fragment_exam_collection layout's RecyclerView and ViewPager2. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout id, optionally under a
 * parent. Every bind overload wraps an already inflated root. Overloads lacking a component
 * argument pass DataBindingUtil.getDefaultComponent().
 */
package com.weltario.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.weltario.school.R;

public abstract class FragmentExamCollectionBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * ViewPager2 is the androidx pager, which takes a RecyclerView.Adapter rather than the older
     * PagerAdapter.
     */
    @NonNull
    public final ViewPager2 viewPager;

    protected FragmentExamCollectionBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerView recyclerView, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.viewPager = viewPager;
    }

    /**
     * Inflates against a parent; pass false for attachToRoot when a fragment returns the view,
     * since the fragment manager adds it to the container itself.
     */
    @NonNull
    public static FragmentExamCollectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentExamCollectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentExamCollectionBinding>inflateInternal(inflater, R.layout.fragment_exam_collection, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentExamCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentExamCollectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentExamCollectionBinding>inflateInternal(inflater, R.layout.fragment_exam_collection, null, false, component);
    }

    public static FragmentExamCollectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentExamCollectionBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentExamCollectionBinding)bind(component, view, R.layout.fragment_exam_collection);
    }
}
