/*
 * Declares the typed handle for the fragment_personal_info layout, holding a portrait FrameLayout
 * and seven XItemView rows. It also holds a bindable UserBean in mData. setData is abstract, and
 * the subclass implements it to store the bean and schedule a rebind that writes the bean's fields
 * into the rows. getData returns the stored bean. Instances come from the inflate overloads, which
 * call ViewDataBinding.inflateInternal with R.layout.fragment_personal_info, or from bind on an
 * inflated root.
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

public abstract class FragmentPersonalInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flPortrait;

  @NonNull
  public final com.lorvinix.basic.widget.XItemView vAddress;

  @NonNull
  public final com.lorvinix.basic.widget.XItemView vBirthday;

  @NonNull
  public final com.lorvinix.basic.widget.XItemView vChangePassword;

  @NonNull
  public final com.lorvinix.basic.widget.XItemView vEmail;

  @NonNull
  public final com.lorvinix.basic.widget.XItemView vNickname;

  @NonNull
  public final com.lorvinix.basic.widget.XItemView vSex;

  @NonNull
  public final com.lorvinix.basic.widget.XItemView vWx;

  @Bindable
  protected com.lorvinix.basic.bean.UserBean mData;

  /**
   * The eight views arrive already cast by the subclass, which finds them through mapBindings
   * slots.
   */
  protected FragmentPersonalInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout flPortrait,
      com.lorvinix.basic.widget.XItemView vAddress,
      com.lorvinix.basic.widget.XItemView vBirthday,
      com.lorvinix.basic.widget.XItemView vChangePassword,
      com.lorvinix.basic.widget.XItemView vEmail,
      com.lorvinix.basic.widget.XItemView vNickname,
      com.lorvinix.basic.widget.XItemView vSex,
      com.lorvinix.basic.widget.XItemView vWx) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flPortrait = flPortrait;
    this.vAddress = vAddress;
    this.vBirthday = vBirthday;
    this.vChangePassword = vChangePassword;
    this.vEmail = vEmail;
    this.vNickname = vNickname;
    this.vSex = vSex;
    this.vWx = vWx;
  }

  /**
   * Implementations must store the bean in mData and schedule a rebind; otherwise the rows keep
   * their old text.
   */
  public abstract void setData(@Nullable com.lorvinix.basic.bean.UserBean data);

  @Nullable
  public com.lorvinix.basic.bean.UserBean getData() {
    return mData;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters to the inflated view.
   */
  @NonNull
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPersonalInfoBinding>inflateInternal(inflater, R.layout.fragment_personal_info, root, attachToRoot, component);
  }

  /**
   * This inflates with no parent and no attach, and uses the default component.
   */
  @NonNull
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPersonalInfoBinding>inflateInternal(inflater, R.layout.fragment_personal_info, null, false, component);
  }

  /**
   * The cast requires view to be the root of an inflated fragment_personal_info layout.
   */
  public static FragmentPersonalInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPersonalInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPersonalInfoBinding)bind(component, view, R.layout.fragment_personal_info);
  }
}
