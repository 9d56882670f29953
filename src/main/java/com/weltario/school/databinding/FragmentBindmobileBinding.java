/*
 * Abstract binding for fragment_bindmobile, with three view fields (btnGetCode, ivPortrait,
 * tvError) and one bindable String variable, mobile. mMobile holds the current value and getMobile
 * reads it. setMobile is abstract so the subclass can mark the binding dirty and notify observers
 * when the value changes. The inflate and bind overloads resolve the layout through
 * R.layout.fragment_bindmobile and use DataBindingUtil.getDefaultComponent() unless a component is
 * supplied.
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

public abstract class FragmentBindmobileBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnGetCode;

  @NonNull
  public final androidx.constraintlayout.utils.widget.ImageFilterView ivPortrait;

  @NonNull
  public final android.widget.TextView tvError;

  @Bindable
  protected java.lang.String mMobile;

  /**
   * Only the three exposed views come in here. The EditText bound to mobile stays private in the
   * subclass.
   */
  protected FragmentBindmobileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnGetCode,
      androidx.constraintlayout.utils.widget.ImageFilterView ivPortrait,
      android.widget.TextView tvError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetCode = btnGetCode;
    this.ivPortrait = ivPortrait;
    this.tvError = tvError;
  }

  public abstract void setMobile(@Nullable java.lang.String mobile);

  @Nullable
  public java.lang.String getMobile() {
    // Null until setMobile first runs.
    return mMobile;
  }

  @NonNull
  public static FragmentBindmobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBindmobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBindmobileBinding>inflateInternal(inflater, R.layout.fragment_bindmobile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBindmobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBindmobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and not attached, so the caller must add the returned root view.
    return ViewDataBinding.<FragmentBindmobileBinding>inflateInternal(inflater, R.layout.fragment_bindmobile, null, false, component);
  }

  public static FragmentBindmobileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBindmobileBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree already inflated from fragment_bindmobile instead of inflating a new one.
    return (FragmentBindmobileBinding)bind(component, view, R.layout.fragment_bindmobile);
  }
}
