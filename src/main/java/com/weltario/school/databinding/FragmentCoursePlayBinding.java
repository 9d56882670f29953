/*
 * Holds references to the course play layout's views: a video player view, a TabLayout with a
 * ViewPager2, an image, three text views and one plain view. It also provides factory methods to
 * inflate or bind that layout. The class declares no data variable and no setter, so whatever
 * these views show is set by the code that uses them, not by binding expressions.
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

/**
 * Has no bindable field, so nothing here triggers a rebind when data changes.
 */
public abstract class FragmentCoursePlayBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivLogo;
    @NonNull
    public final com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView playerView;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final android.widget.TextView tvDownload;
    @NonNull
    public final android.widget.TextView tvHandout;
    @NonNull
    public final android.widget.TextView tvShare;
    @NonNull
    public final android.view.View vGuide0;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    /**
     * Each argument is stored unchanged in its final field, and the order must match what the
     * concrete subclass passes.
     */
    protected FragmentCoursePlayBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatImageView ivLogo
            , com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView playerView
            , com.google.android.material.tabs.TabLayout tabLayout
            , android.widget.TextView tvDownload
            , android.widget.TextView tvHandout
            , android.widget.TextView tvShare
            , android.view.View vGuide0
            , androidx.viewpager2.widget.ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLogo = ivLogo;
        this.playerView = playerView;
        this.tabLayout = tabLayout;
        this.tvDownload = tvDownload;
        this.tvHandout = tvHandout;
        this.tvShare = tvShare;
        this.vGuide0 = vGuide0;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentCoursePlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentCoursePlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the view is not added
        // to it.
        return ViewDataBinding.<FragmentCoursePlayBinding>inflateInternal(inflater, R.layout.fragment_course_play, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCoursePlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentCoursePlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view receives no container layout parameters.
        return ViewDataBinding.<FragmentCoursePlayBinding>inflateInternal(inflater, R.layout.fragment_course_play, null, false, component);
    }

    @NonNull
    public static FragmentCoursePlayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static FragmentCoursePlayBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on bind having matched the view to R.layout.fragment_course_play.
        return (FragmentCoursePlayBinding)bind(component, view, R.layout.fragment_course_play);
    }
}
