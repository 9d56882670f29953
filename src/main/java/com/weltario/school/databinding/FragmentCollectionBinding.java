/*
 * Holds the TabLayout, Toolbar and ViewPager2 of the fragment_collection layout and offers static
 * factories for its binding. The constructor stores the three views that a concrete subclass
 * finds. The inflate overloads build the layout, optionally under a parent, while the bind
 * overloads wrap a view already inflated from it. Each overload without a component argument uses
 * DataBindingUtil.getDefaultComponent().
 */
package com.weltario.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.weltario.school.R;

public abstract class FragmentCollectionBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ViewPager2 viewPager;
    /**
     * Stores the three views as given. _localFieldCount tells ViewDataBinding how many observed
     * fields the subclass tracks.
     */
    protected FragmentCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TabLayout tabLayout, Toolbar toolbar, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
    @NonNull
    public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id given to inflateInternal decides which binding class comes back, and the
        // cast exposes it as this type.
        return (FragmentCollectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_collection, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and never attaches, so the caller adds the returned root view to
        // a hierarchy.
        return (FragmentCollectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_collection, null, false, component);
    }
    public static FragmentCollectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCollectionBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_collection layout for the lookup by layout id to
        // return this type.
        return (FragmentCollectionBinding)bind(component, view, R.layout.fragment_collection);
    }
}
