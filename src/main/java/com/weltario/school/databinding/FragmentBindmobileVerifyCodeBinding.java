/*
 * Abstract binding for the fragment_bindmobile_verify_code layout. It exposes the layout's eight
 * text views as final fields and holds a bindable view-model reference, mVm, that subclasses set
 * through setVm. Callers get an instance from an inflate overload or from bind. Each of these ends
 * in ViewDataBinding.inflateInternal or the base bind with this layout id, and uses
 * DataBindingUtil's default component when none is given. The concrete subclass supplies the views
 * through the protected constructor and decides how mVm reaches them.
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

public abstract class FragmentBindmobileVerifyCodeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvCode1;

  @NonNull
  public final android.widget.TextView tvCode2;

  @NonNull
  public final android.widget.TextView tvCode3;

  @NonNull
  public final android.widget.TextView tvCode4;

  @NonNull
  public final android.widget.TextView tvCode5;

  @NonNull
  public final android.widget.TextView tvCode6;

  @NonNull
  public final android.widget.TextView tvMobile;

  @NonNull
  public final android.widget.TextView tvSendCode;

  /**
   * Only the subclass's setVm writes this field; getVm returns whatever was last set, which is
   * null before the first call.
   */
  @Bindable
  protected com.weltario.school.module.bindmobileverifycode.BindMobileVerifyCodeViewModel mVm;

  /**
   * Each view argument is stored as-is in the public field of the same name; a subclass must pass
   * them in this parameter order, whatever their order in the layout.
   */
  protected FragmentBindmobileVerifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvCode1,
      android.widget.TextView tvCode2,
      android.widget.TextView tvCode3,
      android.widget.TextView tvCode4,
      android.widget.TextView tvCode5,
      android.widget.TextView tvCode6,
      android.widget.TextView tvMobile,
      android.widget.TextView tvSendCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCode1 = tvCode1;
    this.tvCode2 = tvCode2;
    this.tvCode3 = tvCode3;
    this.tvCode4 = tvCode4;
    this.tvCode5 = tvCode5;
    this.tvCode6 = tvCode6;
    this.tvMobile = tvMobile;
    this.tvSendCode = tvSendCode;
  }

  public abstract void setVm(@Nullable com.weltario.school.module.bindmobileverifycode.BindMobileVerifyCodeViewModel vm);

  @Nullable
  public com.weltario.school.module.bindmobileverifycode.BindMobileVerifyCodeViewModel getVm() {
    return mVm;
  }

  /**
   * Convenience overload that hands off to the four-argument version with the default binding
   * component; attachToRoot true also adds the new root view to root.
   */
  @NonNull
  public static FragmentBindmobileVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBindmobileVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBindmobileVerifyCodeBinding>inflateInternal(inflater, R.layout.fragment_bindmobile_verify_code, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root view is neither attached nor given
   * parent layout params.
   */
  @NonNull
  public static FragmentBindmobileVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBindmobileVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBindmobileVerifyCodeBinding>inflateInternal(inflater, R.layout.fragment_bindmobile_verify_code, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_bindmobile_verify_code instead of inflating a new
   * one; the layout id goes to the base class so it can pick the matching binding.
   */
  public static FragmentBindmobileVerifyCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBindmobileVerifyCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBindmobileVerifyCodeBinding)bind(component, view, R.layout.fragment_bindmobile_verify_code);
  }
}
