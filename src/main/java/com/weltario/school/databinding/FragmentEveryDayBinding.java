/*
 * Collects the eight views of the fragment_every_day layout: a toolbar, a LinearLayout, two image
 * views, a month text view, a calendar from the haibin calendarview library with its
 * CalendarLayout, and a RecyclerView. Inflating goes through ViewDataBinding.inflateInternal with
 * that layout id, and binding wraps an existing root of it. The short overloads supply the default
 * component. All fields are final and assigned once in the protected constructor.
 */
package com.weltario.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.weltario.school.R;

public abstract class FragmentEveryDayBinding extends ViewDataBinding {
    /**
     * The container and the calendar are held as separate fields, so callers reach each one
     * without walking the view tree.
     */
    @NonNull
    public final CalendarLayout calendarLayout;

    @NonNull
    public final CalendarView calendarView;

    @NonNull
    public final AppCompatImageView ivLeft;

    @NonNull
    public final AppCompatImageView ivRight;

    @NonNull
    public final RecyclerView mRecyclerView;

    /**
     * tabLayout is typed as a plain LinearLayout, so only LinearLayout methods are available on
     * it.
     */
    @NonNull
    public final LinearLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvDateMonth;

    /**
     * Parameters are positional and include two AppCompatImageView values, ivLeft then ivRight. A
     * subclass that swaps them still compiles but binds each field to the other view.
     */
    protected FragmentEveryDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CalendarLayout calendarLayout, CalendarView calendarView, AppCompatImageView ivLeft,
            AppCompatImageView ivRight, RecyclerView mRecyclerView, LinearLayout tabLayout,
            Toolbar toolbar, TextView tvDateMonth) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calendarLayout = calendarLayout;
        this.calendarView = calendarView;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.mRecyclerView = mRecyclerView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.tvDateMonth = tvDateMonth;
    }

    /**
     * With attachToRoot false the container only supplies layout parameters; with true the
     * inflated root is also added to it.
     */
    @NonNull
    public static FragmentEveryDayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentEveryDayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentEveryDayBinding>inflateInternal(inflater, R.layout.fragment_every_day, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEveryDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentEveryDayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentEveryDayBinding>inflateInternal(inflater, R.layout.fragment_every_day, null, false, component);
    }

    public static FragmentEveryDayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEveryDayBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentEveryDayBinding)bind(component, view, R.layout.fragment_every_day);
    }
}
