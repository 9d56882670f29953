package com.weltario.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.weltario.school.R;
import com.weltario.school.module.loginbyusername.LoginByUsernameViewModel;

/**
 * Base class for the username-login layout binding, exposing its login button, portrait image and
 * code-login text view plus a bindable vm variable that subclasses set through setVm. The static
 * inflate overloads inflate R.layout.fragment_login_by_username, and the bind overloads wrap an
 * existing view of that layout. Overloads without a component argument pass DataBindingUtil's
 * default component.
 */
public abstract class FragmentLoginByUsernameBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final ImageFilterView ivPortrait;

  @NonNull
  public final TextView tvCodeLogin;

  /**
   * Read by getVm and by the subclass's bindings; setVm in the subclass assigns it.
   */
  @Bindable
  protected LoginByUsernameViewModel mVm;

  /**
   * The subclass passes the views it mapped from the layout along with its count of observed local
   * fields.
   */
  protected FragmentLoginByUsernameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnLogin, ImageFilterView ivPortrait, TextView tvCodeLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.ivPortrait = ivPortrait;
    this.tvCodeLogin = tvCodeLogin;
  }

  public abstract void setVm(@Nullable LoginByUsernameViewModel vm);

  @Nullable
  public LoginByUsernameViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentLoginByUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginByUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginByUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and, when attachToRoot is true, attaches it to root.
    return ViewDataBinding.<FragmentLoginByUsernameBinding>inflateInternal(inflater, R.layout.fragment_login_by_username, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentLoginByUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is returned detached.
    return ViewDataBinding.<FragmentLoginByUsernameBinding>inflateInternal(inflater, R.layout.fragment_login_by_username, null, false, component);
  }

  public static FragmentLoginByUsernameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginByUsernameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view's layout being fragment_login_by_username.
    return (FragmentLoginByUsernameBinding)bind(component, view, R.layout.fragment_login_by_username);
  }
}
