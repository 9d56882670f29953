/*
 * Declares the binding type for the live playback layout. It exposes a logo image, a player view,
 * a tab strip and a ViewPager2 as final fields, set once by the subclass constructor. Each static
 * inflate and bind method passes R.layout.fragment_live_backplay to a ViewDataBinding helper. The
 * overloads without a component fall back to DataBindingUtil's default component.
 */
package com.weltario.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.google.android.material.tabs.TabLayout;
import com.weltario.school.R;

/**
 * No bindable variable is declared, so the type only gives direct access to the four views.
 */
public abstract class FragmentLiveBackplayBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AliyunVodPlayerView playerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The subclass passes in views it has already cast. The fields are final and are never
   * reassigned after this call.
   */
  protected FragmentLiveBackplayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivLogo, AliyunVodPlayerView playerView,
      TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.playerView = playerView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentLiveBackplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component, then calls the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveBackplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_live_backplay into root, attaching it only when attachToRoot is true.
    return (FragmentLiveBackplayBinding)ViewDataBinding.<FragmentLiveBackplayBinding>inflateInternal(inflater, R.layout.fragment_live_backplay, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveBackplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveBackplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root view is not attached to
    // any hierarchy.
    return (FragmentLiveBackplayBinding)ViewDataBinding.<FragmentLiveBackplayBinding>inflateInternal(inflater, R.layout.fragment_live_backplay, null, false, component);
  }

  public static FragmentLiveBackplayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveBackplayBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that already exists. The view has to come from fragment_live_backplay, because
    // the lookup is keyed by that layout id.
    return (FragmentLiveBackplayBinding)bind(component, view, R.layout.fragment_live_backplay);
  }
}
