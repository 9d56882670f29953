/*
 * Typed view holder for the fragment_course_details layout. It keeps thirty-two views as final
 * fields and one bindable CourseDetailsEntity variable, mData. The static inflate methods inflate
 * the layout through ViewDataBinding.inflateInternal, and the bind methods attach to a view tree
 * that is already inflated. Either way the data binding library builds the concrete subclass,
 * which hands the located views to the protected constructor. Callers then supply the entity
 * through setData, which a subclass implements.
 */
package com.weltario.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.weltario.school.R;
import com.weltario.school.module.course.entity.CourseDetailsEntity;
import com.weltario.school.weight.MixtureTextView3;
import com.lorvinix.basic.widget.XItemView;

public abstract class FragmentCourseDetailsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnAllNode;

  @NonNull
  public final MaterialButton btnBuy;

  @NonNull
  public final FrameLayout flAllNode;

  @NonNull
  public final FrameLayout flToolbar;

  @NonNull
  public final FrameLayout flToolbar2;

  @NonNull
  public final FrameLayout flWebView;

  @NonNull
  public final AppCompatImageButton ivBack1;

  @NonNull
  public final AppCompatImageView ivCollect;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageButton ivShare;

  @NonNull
  public final AppCompatImageView ivShare2;

  @NonNull
  public final AppCompatImageView ivTeacherPortrait;

  @NonNull
  public final NestedScrollView mNestedScrollView;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RadioButton radio3;

  @NonNull
  public final RadioButton radio5;

  @NonNull
  public final RecyclerView rvCourse;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final TextView tvChapters;

  @NonNull
  public final TextView tvCoursePrice;

  @NonNull
  public final TextView tvExam;

  @NonNull
  public final TextView tvGetData;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvPriceType;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvStudyCount;

  @NonNull
  public final MixtureTextView3 tvTeacherDesc;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final XItemView vAttribute;

  @NonNull
  public final MaterialButton vMoreTeachers;

  @Bindable
  protected CourseDetailsEntity mData;

  /**
   * Receives the views in the order the subclass extracts them and stores each in its field. The
   * first three arguments go to ViewDataBinding, with _localFieldCount sizing its tracking of
   * observable fields.
   */
  protected FragmentCourseDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnAllNode, MaterialButton btnBuy, FrameLayout flAllNode,
      FrameLayout flToolbar, FrameLayout flToolbar2, FrameLayout flWebView,
      AppCompatImageButton ivBack1, AppCompatImageView ivCollect, AppCompatImageView ivLogo,
      AppCompatImageButton ivShare, AppCompatImageView ivShare2, AppCompatImageView ivTeacherPortrait,
      NestedScrollView mNestedScrollView, RadioButton radio1, RadioButton radio2, RadioButton radio3,
      RadioButton radio5, RecyclerView rvCourse, RecyclerView rvRecommend, TextView tvChapters,
      TextView tvCoursePrice, TextView tvExam, TextView tvGetData, TextView tvInfo,
      TextView tvPriceType, TextView tvRecommend, TextView tvStudyCount,
      MixtureTextView3 tvTeacherDesc, TextView tvTeacherName, TextView tvTitle, XItemView vAttribute,
      MaterialButton vMoreTeachers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAllNode = btnAllNode;
    this.btnBuy = btnBuy;
    this.flAllNode = flAllNode;
    this.flToolbar = flToolbar;
    this.flToolbar2 = flToolbar2;
    this.flWebView = flWebView;
    this.ivBack1 = ivBack1;
    this.ivCollect = ivCollect;
    this.ivLogo = ivLogo;
    this.ivShare = ivShare;
    this.ivShare2 = ivShare2;
    this.ivTeacherPortrait = ivTeacherPortrait;
    this.mNestedScrollView = mNestedScrollView;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.radio5 = radio5;
    this.rvCourse = rvCourse;
    this.rvRecommend = rvRecommend;
    this.tvChapters = tvChapters;
    this.tvCoursePrice = tvCoursePrice;
    this.tvExam = tvExam;
    this.tvGetData = tvGetData;
    this.tvInfo = tvInfo;
    this.tvPriceType = tvPriceType;
    this.tvRecommend = tvRecommend;
    this.tvStudyCount = tvStudyCount;
    this.tvTeacherDesc = tvTeacherDesc;
    this.tvTeacherName = tvTeacherName;
    this.tvTitle = tvTitle;
    this.vAttribute = vAttribute;
    this.vMoreTeachers = vMoreTeachers;
  }

  /**
   * Abstract so the concrete subclass can store the entity and mark dependent views for update. A
   * null value is accepted.
   */
  public abstract void setData(@Nullable CourseDetailsEntity data);

  /**
   * Reads the field directly, so it reflects the latest value stored, whether or not the views
   * have been refreshed yet.
   */
  @Nullable
  public CourseDetailsEntity getData() {
    return mData;
  }

  @NonNull
  public static FragmentCourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent kept by DataBindingUtil, which is null
    // unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added to root. When false, root only supplies
    // layout params, and a null root gives none.
    return ViewDataBinding.<FragmentCourseDetailsBinding>inflateInternal(inflater, R.layout.fragment_course_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCourseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentCourseDetailsBinding>inflateInternal(inflater, R.layout.fragment_course_details, null, false, component);
  }

  public static FragmentCourseDetailsBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_course_details inflation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCourseDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind resolves the binding registered for this layout id, and the result is
    // cast to this type.
    return (FragmentCourseDetailsBinding)bind(component, view, R.layout.fragment_course_details);
  }
}
