/*
 * Typed view holder for the fragment_course_contact layout. It keeps twelve views as final fields
 * and declares no bindable variable, so callers fill the views directly. The static inflate
 * methods inflate the layout through ViewDataBinding.inflateInternal, and the bind methods attach
 * to an existing view tree. Both produce the concrete subclass, which passes the located views to
 * the protected constructor.
 */
package com.weltario.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.weltario.school.R;

public abstract class FragmentCourseContactBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSaveImage;

  @NonNull
  public final ImageFilterView ivLogo;

  @NonNull
  public final AppCompatImageView ivQrCode;

  @NonNull
  public final AppCompatImageView ivTaoCan;

  @NonNull
  public final LinearLayout llAllCourse;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The root of this layout; the subclass fills it from slot 0 of its bindings array.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvContactDesc;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPrice2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores each located view in its final field. The first three arguments go to ViewDataBinding,
   * and _localFieldCount sizes its tracking of observable fields.
   */
  protected FragmentCourseContactBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnSaveImage, ImageFilterView ivLogo,
      AppCompatImageView ivQrCode, AppCompatImageView ivTaoCan, LinearLayout llAllCourse,
      RecyclerView recyclerView, NestedScrollView scrollView, TextView tvContactDesc, TextView tvDesc,
      TextView tvPrice, TextView tvPrice2, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSaveImage = btnSaveImage;
    this.ivLogo = ivLogo;
    this.ivQrCode = ivQrCode;
    this.ivTaoCan = ivTaoCan;
    this.llAllCourse = llAllCourse;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tvContactDesc = tvContactDesc;
    this.tvDesc = tvDesc;
    this.tvPrice = tvPrice;
    this.tvPrice2 = tvPrice2;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentCourseContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params. A null root gives none.
    return ViewDataBinding.<FragmentCourseContactBinding>inflateInternal(inflater, R.layout.fragment_course_contact, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCourseContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCourseContactBinding>inflateInternal(inflater, R.layout.fragment_course_contact, null, false, component);
  }

  public static FragmentCourseContactBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_course_contact inflation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCourseContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind resolves the binding registered for this layout id, and the result is
    // cast to this type.
    return (FragmentCourseContactBinding)bind(component, view, R.layout.fragment_course_contact);
  }
}
