/*
 * Holds the feedback form's views as final public fields: two text inputs, a picture grid, and a
 * radio group with three buttons. Static inflate and bind factories create the binding for the
 * fragment_feedback layout. Overloads without a component argument pass DataBindingUtil's default
 * component and end in inflateInternal or bind. The implementing class locates the views and
 * passes them through the protected constructor.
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

public abstract class FragmentFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etContent;

  @NonNull
  public final android.widget.EditText etMobile;

  @NonNull
  public final com.rensafen.pictureselector.PictureSelectorView mImageGridView;

  @NonNull
  public final android.widget.RadioButton radio1;

  @NonNull
  public final android.widget.RadioButton radio2;

  @NonNull
  public final android.widget.RadioButton radio3;

  @NonNull
  public final android.widget.RadioGroup radioGroup;

  /**
   * The implementing class must pass its casts in this exact parameter order. All seven fields are
   * final and assigned only here.
   */
  protected FragmentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatEditText etContent,
      android.widget.EditText etMobile,
      com.rensafen.pictureselector.PictureSelectorView mImageGridView,
      android.widget.RadioButton radio1,
      android.widget.RadioButton radio2,
      android.widget.RadioButton radio3,
      android.widget.RadioGroup radioGroup) {
    // _localFieldCount is the number of observable fields the implementing class tracks; it goes
    // straight to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.etMobile = etMobile;
    this.mImageGridView = mImageGridView;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.radioGroup = radioGroup;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_feedback and returns the binding typed as this class. A null root means no
    // layout params come from a parent.
    return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument inflate with no parent and attachToRoot false.
    return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, null, false, component);
  }

  public static FragmentFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from fragment_feedback, cast to this type.
    return (FragmentFeedbackBinding)bind(component, view, R.layout.fragment_feedback);
  }
}
