/*
 * Typed view holder for the fragment_course_combo_bought layout. It keeps nine views as final
 * fields and one bindable CourseDetailsEntity variable. The static inflate methods inflate the
 * layout through ViewDataBinding.inflateInternal, and the bind methods attach to a view tree that
 * is already inflated. Either way the data binding library builds the concrete subclass, which
 * hands the located views to the protected constructor. Callers then pass the entity to
 * setCourseDetails, which the subclass implements to store the value and schedule a rebind.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.weltario.school.R;
import com.weltario.school.module.course.entity.CourseDetailsEntity;

public abstract class FragmentCourseComboBoughtBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final AppBarLayout mAppBarLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected CourseDetailsEntity mCourseDetails;

  /**
   * Takes views already found in the inflated layout and stores each one in its field. The first
   * three arguments go to ViewDataBinding, and _localFieldCount sizes its tracking of observable
   * fields.
   */
  protected FragmentCourseComboBoughtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBanner, LinearLayout llContent, AppBarLayout mAppBarLayout,
      TabLayout tabLayout, Toolbar toolbar, CollapsingToolbarLayout toolbarLayout, TextView tvTime,
      TextView tvTitle, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBanner = ivBanner;
    this.llContent = llContent;
    this.mAppBarLayout = mAppBarLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  /**
   * Abstract so the subclass can both store the entity and mark the bound text views for update. A
   * null value is accepted.
   */
  public abstract void setCourseDetails(@Nullable CourseDetailsEntity courseDetails);

  @Nullable
  public CourseDetailsEntity getCourseDetails() {
    return mCourseDetails;
  }

  @NonNull
  public static FragmentCourseComboBoughtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent that DataBindingUtil keeps, which is null
    // unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseComboBoughtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params for the new view. When true,
    // the view is added to root.
    return ViewDataBinding.<FragmentCourseComboBoughtBinding>inflateInternal(inflater, R.layout.fragment_course_combo_bought, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCourseComboBoughtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseComboBoughtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCourseComboBoughtBinding>inflateInternal(inflater, R.layout.fragment_course_combo_bought, null, false, component);
  }

  public static FragmentCourseComboBoughtBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_course_combo_bought inflation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCourseComboBoughtBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind resolves the binding registered for this layout id, and the result is
    // cast to this type.
    return (FragmentCourseComboBoughtBinding)bind(component, view, R.layout.fragment_course_combo_bought);
  }
}
