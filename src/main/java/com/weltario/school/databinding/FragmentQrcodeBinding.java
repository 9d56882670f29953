/*
 * Declares the typed handle for the fragment_qrcode layout, which exposes no views and no
 * variables. Instances come from the inflate overloads, which call ViewDataBinding.inflateInternal
 * with R.layout.fragment_qrcode, or from bind on an already inflated root. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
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

public abstract class FragmentQrcodeBinding extends ViewDataBinding {
  /**
   * There are no view parameters, only the component, the root and the observed-field count.
   */
  protected FragmentQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false, root only lends its layout parameters.
   */
  @NonNull
  public static FragmentQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQrcodeBinding>inflateInternal(inflater, R.layout.fragment_qrcode, root, attachToRoot, component);
  }

  /**
   * This inflates with no parent, so the caller must add the returned root to a hierarchy.
   */
  @NonNull
  public static FragmentQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentQrcodeBinding>inflateInternal(inflater, R.layout.fragment_qrcode, null, false, component);
  }

  /**
   * The cast needs view to be the root of an inflated fragment_qrcode layout.
   */
  public static FragmentQrcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentQrcodeBinding)bind(component, view, R.layout.fragment_qrcode);
  }
}
