/*
 * Defines the login screen's binding: five final public view fields, a bindable LoginViewModel
 * reference, and static factories for the fragment_login layout. setVm is left to the implementing
 * class, while getVm reads mVm directly. Factories without a component argument use
 * DataBindingUtil's default component and end in inflateInternal or bind.
 */
package com.weltario.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltario.school.R;

public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnLogin;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etCode;

  @NonNull
  public final androidx.constraintlayout.utils.widget.ImageFilterView ivPortrait;

  @NonNull
  public final android.widget.TextView tvNewRegister;

  @NonNull
  public final android.widget.TextView tvUsernameLogin;

  @Bindable
  protected com.weltario.school.module.login.LoginViewModel mVm;

  /**
   * Views arrive already cast by the implementing class, in this parameter order.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnLogin,
      androidx.appcompat.widget.AppCompatEditText etCode,
      androidx.constraintlayout.utils.widget.ImageFilterView ivPortrait,
      android.widget.TextView tvNewRegister,
      android.widget.TextView tvUsernameLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.etCode = etCode;
    this.ivPortrait = ivPortrait;
    this.tvNewRegister = tvNewRegister;
    this.tvUsernameLogin = tvUsernameLogin;
  }

  /**
   * getVm only returns mVm, so an implementation must store the model there for getVm to return
   * it.
   */
  public abstract void setVm(@Nullable com.weltario.school.module.login.LoginViewModel vm);

  @Nullable
  public com.weltario.school.module.login.LoginViewModel getVm() {
    // Returns null until mVm has been assigned.
    return mVm;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_login under root. With attachToRoot false, root only supplies layout
    // params.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned tree is detached.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires view to come from fragment_login, or the cast fails.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
