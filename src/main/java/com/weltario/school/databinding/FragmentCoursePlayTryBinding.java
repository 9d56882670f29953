/*
 * Holds the typed view references for the fragment_course_play_try layout, which here is a single
 * player view. Each inflate overload ends in ViewDataBinding.inflateInternal with that layout id,
 * and each bind overload ends in the library's bind lookup keyed by the same id. The overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent(). No state is kept
 * beyond the view field, which is final and set once in the constructor.
 */
package com.weltario.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.weltario.school.R;

public abstract class FragmentCoursePlayTryBinding extends ViewDataBinding {
    /**
     * Player widget from the layout; it is final and non-null, so it can be used directly for as
     * long as this binding lives.
     */
    @NonNull
    public final AliyunVodPlayerView playerView;

    protected FragmentCoursePlayTryBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AliyunVodPlayerView playerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playerView = playerView;
    }

    /**
     * Meant for onCreateView with the container and false: the parent then only supplies layout
     * parameters, and the fragment attaches the view itself.
     */
    @NonNull
    public static FragmentCoursePlayTryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCoursePlayTryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCoursePlayTryBinding>inflateInternal(inflater, R.layout.fragment_course_play_try, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCoursePlayTryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCoursePlayTryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentCoursePlayTryBinding>inflateInternal(inflater, R.layout.fragment_course_play_try, null, false, component);
    }

    public static FragmentCoursePlayTryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCoursePlayTryBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentCoursePlayTryBinding)bind(component, view, R.layout.fragment_course_play_try);
    }
}
