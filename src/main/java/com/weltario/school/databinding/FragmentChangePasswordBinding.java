/*
 * Abstract binding for the fragment_change_password layout, holding the confirm button and three
 * password fields as final public fields. It declares no bindable variables, so callers read and
 * write the views directly. Every inflate overload and bind passes
 * R.layout.fragment_change_password to the base class and falls back to DataBindingUtil's default
 * component.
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

public abstract class FragmentChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnConfirm;

  @NonNull
  public final android.widget.EditText etNewPassword1;

  @NonNull
  public final android.widget.EditText etNewPassword2;

  @NonNull
  public final android.widget.EditText etOldPassword;

  /**
   * Fields are assigned in parameter order, so a subclass must pass the button first, then new
   * password 1, new password 2 and old password; a different order would put views in the wrong
   * fields.
   */
  protected FragmentChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnConfirm,
      android.widget.EditText etNewPassword1,
      android.widget.EditText etNewPassword2,
      android.widget.EditText etOldPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.etNewPassword1 = etNewPassword1;
    this.etNewPassword2 = etNewPassword2;
    this.etOldPassword = etOldPassword;
  }

  /**
   * Hands off with the default component; attachToRoot decides whether the inflated root is added
   * to root or only takes its layout params.
   */
  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChangePasswordBinding>inflateInternal(inflater, R.layout.fragment_change_password, root, attachToRoot, component);
  }

  /**
   * Inflates detached and with no parent, through the component-taking overload.
   */
  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChangePasswordBinding>inflateInternal(inflater, R.layout.fragment_change_password, null, false, component);
  }

  /**
   * Wraps an existing view inflated from this layout rather than inflating a new one.
   */
  public static FragmentChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChangePasswordBinding)bind(component, view, R.layout.fragment_change_password);
  }
}
