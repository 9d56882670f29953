/*
 * Declares the binding type for the live detail layout, with thirteen views in final fields and
 * one bindable variable of type LiveItemEntity2. The subclass fills the views through the
 * protected constructor and implements setData, which stores the variable and schedules a rebind.
 * getData returns whatever setData last stored. The static inflate and bind methods pass
 * R.layout.fragment_live_detail to ViewDataBinding helpers, and use the default component when
 * none is given.
 */
package com.weltario.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.weltario.school.R;
import com.weltario.school.entity.LiveItemEntity2;

/**
 * Unlike the other layouts here, this type carries a bound variable, so its subclass observes the
 * data and writes its fields into views.
 */
public abstract class FragmentLiveDetailBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnOption;

  @NonNull
  public final FrameLayout flToolbar;

  @NonNull
  public final FrameLayout flToolbar2;

  @NonNull
  public final FrameLayout flWebView;

  @NonNull
  public final AppCompatImageButton ivBack1;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final ImageFilterView ivTeacherPortrait;

  @NonNull
  public final NestedScrollView mNestedScrollView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvPlaying;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * The binding's variable. It is null until setData runs, and the subclass assigns it only inside
   * setData.
   */
  @Bindable
  protected LiveItemEntity2 mData;

  /**
   * The subclass passes the count 1 here because it observes one object, the data variable.
   */
  protected FragmentLiveDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnOption, FrameLayout flToolbar, FrameLayout flToolbar2,
      FrameLayout flWebView, AppCompatImageButton ivBack1, AppCompatImageView ivLogo,
      ImageFilterView ivTeacherPortrait, NestedScrollView mNestedScrollView, TextView textView,
      TextView tvPlaying, TextView tvTeacherName, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOption = btnOption;
    this.flToolbar = flToolbar;
    this.flToolbar2 = flToolbar2;
    this.flWebView = flWebView;
    this.ivBack1 = ivBack1;
    this.ivLogo = ivLogo;
    this.ivTeacherPortrait = ivTeacherPortrait;
    this.mNestedScrollView = mNestedScrollView;
    this.textView = textView;
    this.tvPlaying = tvPlaying;
    this.tvTeacherName = tvTeacherName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Each implementation must store the value in mData and mark the binding dirty, otherwise the
   * views do not update.
   */
  public abstract void setData(@Nullable LiveItemEntity2 data);

  @Nullable
  public LiveItemEntity2 getData() {
    // Returns the stored value without reading any view, and returns null before the first
    // setData.
    return mData;
  }

  @NonNull
  public static FragmentLiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component, then calls the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_live_detail under root, attaching only when asked.
    return (FragmentLiveDetailBinding)ViewDataBinding.<FragmentLiveDetailBinding>inflateInternal(inflater, R.layout.fragment_live_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller adds the root view to a hierarchy.
    return (FragmentLiveDetailBinding)ViewDataBinding.<FragmentLiveDetailBinding>inflateInternal(inflater, R.layout.fragment_live_detail, null, false, component);
  }

  public static FragmentLiveDetailBinding bind(@NonNull View view) {
    // Uses the default component to bind an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_live_detail, because the layout id selects which binding is
    // created.
    return (FragmentLiveDetailBinding)bind(component, view, R.layout.fragment_live_detail);
  }
}
