/*
 * Holds typed, final references to twenty-seven views of the exam questions pager layout: a
 * ViewPager2, seven AppCompatImageView, eight LinearLayout, eight TextView and three plain View.
 * It also offers static factories that inflate that layout or attach to a view already inflated
 * from it. Every inflate path ends in ViewDataBinding.inflateInternal and every bind path ends in
 * ViewDataBinding.bind, all keyed by R.layout.fragment_exam_pager_questions, and overloads without
 * a component use DataBindingUtil.getDefaultComponent(). A concrete subclass locates the views and
 * passes them to the protected constructor, which sets each field once. The root view has no field
 * and is reached through getRoot().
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.weltario.school.R;

/**
 * Abstract, so each factory returns a subclass whose fields already point at the inflated views.
 * The fields are final and cannot be repointed after construction.
 */
public abstract class FragmentExamPagerQuestionsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivAnswerCard;

  @NonNull
  public final AppCompatImageView ivClock;

  @NonNull
  public final AppCompatImageView ivCollection;

  @NonNull
  public final AppCompatImageView ivFontPlus;

  @NonNull
  public final AppCompatImageView ivFontSubtract;

  @NonNull
  public final AppCompatImageView ivNights;

  @NonNull
  public final AppCompatImageView ivSun;

  @NonNull
  public final LinearLayout llAnswerCard;

  @NonNull
  public final LinearLayout llClock;

  @NonNull
  public final LinearLayout llCollection;

  @NonNull
  public final LinearLayout llFontPlus;

  @NonNull
  public final LinearLayout llFontSubtract;

  @NonNull
  public final LinearLayout llNights;

  @NonNull
  public final LinearLayout llSettings;

  @NonNull
  public final LinearLayout llSun;

  @NonNull
  public final TextView tvAnswerCard;

  @NonNull
  public final TextView tvClock;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvFontPlus;

  @NonNull
  public final TextView tvFontSubtract;

  @NonNull
  public final TextView tvNights;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final TextView tvSun;

  @NonNull
  public final View vGuide;

  @NonNull
  public final View vMenuLine;

  @NonNull
  public final View vSettingsMask;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameters follow field declaration order, grouped by type: seven AppCompatImageView, eight
   * LinearLayout, eight TextView, three View and then the ViewPager2. Within a group the types
   * match, so a view passed one slot off still compiles but lands in the wrong field; a subclass
   * must keep this order.
   */
  protected FragmentExamPagerQuestionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivAnswerCard, AppCompatImageView ivClock,
      AppCompatImageView ivCollection, AppCompatImageView ivFontPlus,
      AppCompatImageView ivFontSubtract, AppCompatImageView ivNights, AppCompatImageView ivSun,
      LinearLayout llAnswerCard, LinearLayout llClock, LinearLayout llCollection,
      LinearLayout llFontPlus, LinearLayout llFontSubtract, LinearLayout llNights,
      LinearLayout llSettings, LinearLayout llSun, TextView tvAnswerCard, TextView tvClock,
      TextView tvCollection, TextView tvFontPlus, TextView tvFontSubtract, TextView tvNights,
      TextView tvSettings, TextView tvSun, View vGuide, View vMenuLine, View vSettingsMask,
      ViewPager2 viewPager) {
    // Lets the base class record the component, the root view and how many observable fields it
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAnswerCard = ivAnswerCard;
    this.ivClock = ivClock;
    this.ivCollection = ivCollection;
    this.ivFontPlus = ivFontPlus;
    this.ivFontSubtract = ivFontSubtract;
    this.ivNights = ivNights;
    this.ivSun = ivSun;
    this.llAnswerCard = llAnswerCard;
    this.llClock = llClock;
    this.llCollection = llCollection;
    this.llFontPlus = llFontPlus;
    this.llFontSubtract = llFontSubtract;
    this.llNights = llNights;
    this.llSettings = llSettings;
    this.llSun = llSun;
    this.tvAnswerCard = tvAnswerCard;
    this.tvClock = tvClock;
    this.tvCollection = tvCollection;
    this.tvFontPlus = tvFontPlus;
    this.tvFontSubtract = tvFontSubtract;
    this.tvNights = tvNights;
    this.tvSettings = tvSettings;
    this.tvSun = tvSun;
    this.vGuide = vGuide;
    this.vMenuLine = vMenuLine;
    this.vSettingsMask = vSettingsMask;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentExamPagerQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_exam_pager_questions, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentExamPagerQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments go through unchanged. With true, the inflated layout is
    // added to root; with false, root is used only for layout parameters.
    return ViewDataBinding.<FragmentExamPagerQuestionsBinding>inflateInternal(inflater, R.layout.fragment_exam_pager_questions, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExamPagerQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, because the delegate passes a null parent and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_exam_pager_questions, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentExamPagerQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentExamPagerQuestionsBinding>inflateInternal(inflater, R.layout.fragment_exam_pager_questions, null, false, component);
  }

  public static FragmentExamPagerQuestionsBinding bind(@NonNull View view) {
    // Uses the default component, matching the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentExamPagerQuestionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, and the cast expects a view inflated from
    // this layout.
    return (FragmentExamPagerQuestionsBinding)bind(component, view, R.layout.fragment_exam_pager_questions);
  }
}
