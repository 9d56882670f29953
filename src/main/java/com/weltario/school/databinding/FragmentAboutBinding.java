/*
 * Abstract binding for fragment_about that exposes four views as public final fields: the
 * tvCopyright TextView and three XItemView views. The constructor receives those views already
 * located and stores them after passing the component, root and local field count to
 * ViewDataBinding. The static inflate overloads inflate fragment_about through
 * ViewDataBinding.inflateInternal, using DataBindingUtil.getDefaultComponent() unless a component
 * is given. The bind overloads wrap a view tree already inflated from that layout.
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

public abstract class FragmentAboutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvCopyright;

  @NonNull
  public final com.lorvinix.basic.widget.XItemView vAgreement;

  @NonNull
  public final com.lorvinix.basic.widget.XItemView vPrivacyPolicy;

  @NonNull
  public final com.lorvinix.basic.widget.XItemView vVersion;

  /**
   * The views arrive in the order tvCopyright, vAgreement, vPrivacyPolicy, vVersion. The subclass
   * casts them from its bindings array in that order, so the two must agree.
   */
  protected FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvCopyright,
      com.lorvinix.basic.widget.XItemView vAgreement,
      com.lorvinix.basic.widget.XItemView vPrivacyPolicy,
      com.lorvinix.basic.widget.XItemView vVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCopyright = tvCopyright;
    this.vAgreement = vAgreement;
    this.vPrivacyPolicy = vPrivacyPolicy;
    this.vVersion = vVersion;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and not attached, so the caller must add the returned root view.
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, null, false, component);
  }

  public static FragmentAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an existing view instead of inflating one. The layout ID selects the binding
    // ViewDataBinding builds for it.
    return (FragmentAboutBinding)bind(component, view, R.layout.fragment_about);
  }
}
