/*
 * Exposes the views of the fragment_settings layout as final fields: a logout MaterialButton and
 * five XItemView rows, all supplied by a subclass constructor. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_settings. The shorter overloads fill in
 * DataBindingUtil.getDefaultComponent(), and the pair without a parent passes null and false, so
 * the view is created unattached. bind wraps a view that was already inflated from this layout
 * instead of inflating a new one.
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

public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnLogout;

  @NonNull
  public final com.lorvinix.basic.widget.XItemView vAbout;

  @NonNull
  public final com.lorvinix.basic.widget.XItemView vAuto;

  @NonNull
  public final com.lorvinix.basic.widget.XItemView vCacheVideo;

  @NonNull
  public final com.lorvinix.basic.widget.XItemView vLogoutUser;

  @NonNull
  public final com.lorvinix.basic.widget.XItemView vVersion;

  /**
   * _localFieldCount is how many observable fields the subclass tracks;
   * FragmentSettingsBindingImpl passes 0.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnLogout,
      com.lorvinix.basic.widget.XItemView vAbout,
      com.lorvinix.basic.widget.XItemView vAuto,
      com.lorvinix.basic.widget.XItemView vCacheVideo,
      com.lorvinix.basic.widget.XItemView vLogoutUser,
      com.lorvinix.basic.widget.XItemView vVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogout = btnLogout;
    this.vAbout = vAbout;
    this.vAuto = vAuto;
    this.vCacheVideo = vCacheVideo;
    this.vLogoutUser = vLogoutUser;
    this.vVersion = vVersion;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new view is added to root. With false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root carries no parent layout parameters until a caller adds it
    // somewhere.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class pick the matching binding; the cast assumes the view came
    // from fragment_settings.
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
