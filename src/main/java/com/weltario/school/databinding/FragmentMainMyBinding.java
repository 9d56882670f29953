/*
 * Typed holder for the fragment_main_my profile screen. Final fields reference the header views,
 * the message and settings icons, four counter and three study-count TextViews, five menu items,
 * and the layout's line and block views; a subclass constructor sets all of them once. One
 * bindable property, mMStatistics of type UserStatistics, supplies the counter texts.
 * FragmentMainMyBindingImpl implements setMStatistics to store it and schedule a rebind, and
 * getMStatistics reads it back. The static inflate and bind overloads all resolve to
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_main_my, and the short forms add
 * DataBindingUtil's default component.
 */
package com.weltario.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltario.school.R;
import com.weltario.school.entity.UserStatistics;

public abstract class FragmentMainMyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivMessage;

  @NonNull
  public final ImageFilterView ivPortrait;

  @NonNull
  public final AppCompatImageView ivSettings;

  @NonNull
  public final ImageFilterView ivWxLogo;

  @NonNull
  public final NestedScrollView mNestedScrollView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvCacheCourse;

  /**
   * tvCount1 to tvCount4 and tvStudyCount1 to tvStudyCount3 are the only views whose text the
   * subclass sets from mMStatistics. The other fields are plain view references.
   */
  @NonNull
  public final TextView tvCount1;

  @NonNull
  public final TextView tvCount2;

  @NonNull
  public final TextView tvCount3;

  @NonNull
  public final TextView tvCount4;

  @NonNull
  public final TextView tvItem01;

  @NonNull
  public final TextView tvItem02;

  @NonNull
  public final TextView tvItem03;

  @NonNull
  public final TextView tvItem04;

  @NonNull
  public final TextView tvItem05;

  @NonNull
  public final TextView tvLastLoginTime;

  @NonNull
  public final TextView tvMyCourse;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotRead;

  @NonNull
  public final TextView tvStudyCount1;

  @NonNull
  public final TextView tvStudyCount2;

  @NonNull
  public final TextView tvStudyCount3;

  @NonNull
  public final TextView tvStudyHistory;

  @NonNull
  public final TextView tvUnpaid;

  @NonNull
  public final View vCourseCollect;

  @NonNull
  public final View vExamCollect;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vSmallVideoCollect;

  @NonNull
  public final View vTrack;

  @NonNull
  public final View vUserInfo;

  @NonNull
  public final View viewBlock1;

  @NonNull
  public final View viewBlock2;

  @NonNull
  public final View viewBlock3;

  @Bindable
  protected UserStatistics mMStatistics;

  /**
   * Parameters come in field-name order, and the subclass matches each one to its mapped array
   * slot; for example ivMessage comes from slot 14 and tvCount1 from slot 1.
   */
  protected FragmentMainMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivMessage, ImageFilterView ivPortrait, AppCompatImageView ivSettings,
      ImageFilterView ivWxLogo, NestedScrollView mNestedScrollView, TextView textView,
      TextView tvCacheCourse, TextView tvCount1, TextView tvCount2, TextView tvCount3,
      TextView tvCount4, TextView tvItem01, TextView tvItem02, TextView tvItem03, TextView tvItem04,
      TextView tvItem05, TextView tvLastLoginTime, TextView tvMyCourse, TextView tvName,
      TextView tvNotRead, TextView tvStudyCount1, TextView tvStudyCount2, TextView tvStudyCount3,
      TextView tvStudyHistory, TextView tvUnpaid, View vCourseCollect, View vExamCollect,
      View vLine1, View vLine2, View vSmallVideoCollect, View vTrack, View vUserInfo,
      View viewBlock1, View viewBlock2, View viewBlock3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMessage = ivMessage;
    this.ivPortrait = ivPortrait;
    this.ivSettings = ivSettings;
    this.ivWxLogo = ivWxLogo;
    this.mNestedScrollView = mNestedScrollView;
    this.textView = textView;
    this.tvCacheCourse = tvCacheCourse;
    this.tvCount1 = tvCount1;
    this.tvCount2 = tvCount2;
    this.tvCount3 = tvCount3;
    this.tvCount4 = tvCount4;
    this.tvItem01 = tvItem01;
    this.tvItem02 = tvItem02;
    this.tvItem03 = tvItem03;
    this.tvItem04 = tvItem04;
    this.tvItem05 = tvItem05;
    this.tvLastLoginTime = tvLastLoginTime;
    this.tvMyCourse = tvMyCourse;
    this.tvName = tvName;
    this.tvNotRead = tvNotRead;
    this.tvStudyCount1 = tvStudyCount1;
    this.tvStudyCount2 = tvStudyCount2;
    this.tvStudyCount3 = tvStudyCount3;
    this.tvStudyHistory = tvStudyHistory;
    this.tvUnpaid = tvUnpaid;
    this.vCourseCollect = vCourseCollect;
    this.vExamCollect = vExamCollect;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vSmallVideoCollect = vSmallVideoCollect;
    this.vTrack = vTrack;
    this.vUserInfo = vUserInfo;
    this.viewBlock1 = viewBlock1;
    this.viewBlock2 = viewBlock2;
    this.viewBlock3 = viewBlock3;
  }

  /**
   * FragmentMainMyBindingImpl stores the value, sets its dirty bit and requests a rebind. A null
   * value makes every counter show "0".
   */
  public abstract void setMStatistics(@Nullable UserStatistics mStatistics);

  @Nullable
  public UserStatistics getMStatistics() {
    // Returns the last value passed to setMStatistics, or null before any call.
    return mMStatistics;
  }

  @NonNull
  public static FragmentMainMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot decides whether the inflated tree is
    // added to root or whether root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainMyBinding>inflateInternal(inflater, R.layout.fragment_main_my, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the caller must add the returned root view to a
    // container.
    return ViewDataBinding.<FragmentMainMyBinding>inflateInternal(inflater, R.layout.fragment_main_my, null, false, component);
  }

  public static FragmentMainMyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainMyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a fragment_main_my inflation.
    return (FragmentMainMyBinding)bind(component, view, R.layout.fragment_main_my);
  }
}
