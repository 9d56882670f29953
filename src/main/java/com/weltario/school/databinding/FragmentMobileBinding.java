/*
 * Typed holder for the fragment_mobile layout: a login MaterialButton, a portrait ImageFilterView
 * and one bindable LoginViewModel kept in mVm. setVm is abstract and left to a subclass, and getVm
 * returns mVm as stored. The static inflate and bind overloads all resolve to
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_mobile. The shorter forms add
 * DataBindingUtil's default component.
 */
package com.weltario.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.weltario.school.R;
import com.weltario.school.module.login.LoginViewModel;

public abstract class FragmentMobileBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final ImageFilterView ivPortrait;

  /**
   * Protected so a subclass can assign it; nothing in this class writes it, so it stays null until
   * a subclass does.
   */
  @Bindable
  protected LoginViewModel mVm;

  protected FragmentMobileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnLogin, ImageFilterView ivPortrait) {
    // Receives views the subclass has already looked up. Both fields are final and fixed for the
    // life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.ivPortrait = ivPortrait;
  }

  public abstract void setVm(@Nullable LoginViewModel vm);

  @Nullable
  public LoginViewModel getVm() {
    // May be null, since nothing here guarantees that setVm has run.
    return mVm;
  }

  @NonNull
  public static FragmentMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot decides whether the tree is added to root
    // or whether root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMobileBinding>inflateInternal(inflater, R.layout.fragment_mobile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the caller must add the returned root view to a
    // container.
    return ViewDataBinding.<FragmentMobileBinding>inflateInternal(inflater, R.layout.fragment_mobile, null, false, component);
  }

  public static FragmentMobileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMobileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a fragment_mobile inflation.
    return (FragmentMobileBinding)bind(component, view, R.layout.fragment_mobile);
  }
}
