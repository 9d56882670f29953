/*
 * Declares the binding type for the live list layout, with a calendar layout, a calendar view and
 * a RecyclerView held in final fields. The subclass sets them once through the protected
 * constructor. Each static inflate and bind method passes R.layout.fragment_live_list to a
 * ViewDataBinding helper. The overloads without a component use DataBindingUtil's default
 * component.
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

/**
 * There is no bound variable, so this type only gives access to the three views.
 */
public abstract class FragmentLiveListBinding extends ViewDataBinding {
  @NonNull
  public final com.haibin.calendarview.CalendarLayout calendarLayout;

  @NonNull
  public final com.haibin.calendarview.CalendarView calendarView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView mRecyclerView;

  /**
   * Receives views the subclass has already cast, and stores them in the final fields.
   */
  protected FragmentLiveListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.haibin.calendarview.CalendarLayout calendarLayout,
      com.haibin.calendarview.CalendarView calendarView,
      androidx.recyclerview.widget.RecyclerView mRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.mRecyclerView = mRecyclerView;
  }

  @NonNull
  public static FragmentLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component, then calls the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_live_list under root, attaching it only when attachToRoot is true.
    return (FragmentLiveListBinding)ViewDataBinding.<FragmentLiveListBinding>inflateInternal(inflater, R.layout.fragment_live_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned view is not attached.
    return (FragmentLiveListBinding)ViewDataBinding.<FragmentLiveListBinding>inflateInternal(inflater, R.layout.fragment_live_list, null, false, component);
  }

  public static FragmentLiveListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be inflated from fragment_live_list, because that layout id decides
    // which binding is returned.
    return (FragmentLiveListBinding)bind(component, view, R.layout.fragment_live_list);
  }
}
