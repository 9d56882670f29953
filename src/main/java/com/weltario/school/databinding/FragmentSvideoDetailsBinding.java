/*
 * Holds the views of the fragment_svideo_details layout: a player FrameLayout, an image, a
 * ProgressBar and two TextViews, each set once by the subclass constructor. The inflate overloads
 * all reach ViewDataBinding.inflateInternal with R.layout.fragment_svideo_details. The shorter
 * overloads supply DataBindingUtil.getDefaultComponent(), and the parentless pair passes null and
 * false. bind attaches to an existing view from the same layout instead of inflating.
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

public abstract class FragmentSvideoDetailsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivVideoLogo;

  @NonNull
  public final android.widget.ProgressBar mLoadingView;

  @NonNull
  public final android.widget.FrameLayout playerContainer;

  @NonNull
  public final android.widget.TextView tvCollect;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * The fields are final and are assigned only here, so a view cannot be swapped after binding.
   */
  protected FragmentSvideoDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView ivVideoLogo,
      android.widget.ProgressBar mLoadingView,
      android.widget.FrameLayout playerContainer,
      android.widget.TextView tvCollect,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVideoLogo = ivVideoLogo;
    this.mLoadingView = mLoadingView;
    this.playerContainer = playerContainer;
    this.tvCollect = tvCollect;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentSvideoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSvideoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSvideoDetailsBinding>inflateInternal(inflater, R.layout.fragment_svideo_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSvideoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSvideoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no parent layout parameters.
    return ViewDataBinding.<FragmentSvideoDetailsBinding>inflateInternal(inflater, R.layout.fragment_svideo_details, null, false, component);
  }

  public static FragmentSvideoDetailsBinding bind(@NonNull View view) {
    // The default component may be null when none was set through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSvideoDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from fragment_svideo_details, whose id is
    // passed so the right binding is built.
    return (FragmentSvideoDetailsBinding)bind(component, view, R.layout.fragment_svideo_details);
  }
}
