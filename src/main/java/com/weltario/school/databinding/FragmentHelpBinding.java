/*
 * Declares the binding type for the help layout, with seven views held in final fields. The
 * subclass sets these fields once through the protected constructor. Each static inflate and bind
 * method passes R.layout.fragment_help to a ViewDataBinding helper. The overloads without a
 * component use DataBindingUtil's default component. The single-argument inflate passes a null
 * parent and attachToRoot false.
 */
package com.weltario.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltario.school.R;
import com.lorvinix.basic.widget.XItemView;

public abstract class FragmentHelpBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvQQ;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final FrameLayout vEmail;

  @NonNull
  public final FrameLayout vOnlineHelp;

  @NonNull
  public final XItemView vQuestion;

  @NonNull
  public final FrameLayout vTel;

  /**
   * Called by the subclass with views cast from its mapped array. _localFieldCount is the number
   * of observable fields the subclass tracks, which is 0 for this layout.
   */
  protected FragmentHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvEmail, TextView tvQQ, TextView tvTel, FrameLayout vEmail,
      FrameLayout vOnlineHelp, XItemView vQuestion, FrameLayout vTel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEmail = tvEmail;
    this.tvQQ = tvQQ;
    this.tvTel = tvTel;
    this.vEmail = vEmail;
    this.vOnlineHelp = vOnlineHelp;
    this.vQuestion = vQuestion;
    this.vTel = vTel;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component, then hands off to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_help under root, attaches it only when attachToRoot is true, and returns
    // the binding made for that layout.
    return (FragmentHelpBinding)ViewDataBinding.<FragmentHelpBinding>inflateInternal(inflater, R.layout.fragment_help, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view is returned detached, and the
    // caller adds it to a hierarchy later.
    return (FragmentHelpBinding)ViewDataBinding.<FragmentHelpBinding>inflateInternal(inflater, R.layout.fragment_help, null, false, component);
  }

  public static FragmentHelpBinding bind(@NonNull View view) {
    // Wraps a view that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_help, because the binding is looked up by
    // that layout id.
    return (FragmentHelpBinding)bind(component, view, R.layout.fragment_help);
  }
}
