/*
 * Exposes the two text views of the fragment_login_other layout as final public fields and
 * provides factories that create the binding. The inflate overloads build the layout through
 * inflateInternal, and the bind overloads wrap a view that already exists. Each overload without a
 * component forwards with DataBindingUtil's default component.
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

public abstract class FragmentLoginOtherBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvLoginByMobile;

  @NonNull
  public final android.widget.TextView tvWxLogin;

  /**
   * Called by the implementing class with tvLoginByMobile first and tvWxLogin second.
   */
  protected FragmentLoginOtherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvLoginByMobile,
      android.widget.TextView tvWxLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLoginByMobile = tvLoginByMobile;
    this.tvWxLogin = tvWxLogin;
  }

  @NonNull
  public static FragmentLoginOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout params, and the caller must add the view
    // itself.
    return ViewDataBinding.<FragmentLoginOtherBinding>inflateInternal(inflater, R.layout.fragment_login_other, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the tree comes back detached.
    return ViewDataBinding.<FragmentLoginOtherBinding>inflateInternal(inflater, R.layout.fragment_login_other, null, false, component);
  }

  public static FragmentLoginOtherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginOtherBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_login_other for this cast to succeed.
    return (FragmentLoginOtherBinding)bind(component, view, R.layout.fragment_login_other);
  }
}
