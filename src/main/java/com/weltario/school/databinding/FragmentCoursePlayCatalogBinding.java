/*
 * Abstract binding for the fragment_course_play_catalog layout; its only exposed view is a
 * PinnedHeaderRecyclerView held in a final public field. It has no bindable variables. The inflate
 * overloads and bind all go to the base class with this layout id, and use DataBindingUtil's
 * default component when none is given.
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

public abstract class FragmentCoursePlayCatalogBinding extends ViewDataBinding {
  @NonNull
  public final com.weltario.school.module.course.play.catalog.pinnedheader.PinnedHeaderRecyclerView recyclerView;

  /**
   * _localFieldCount goes straight to the base class, and the recycler view is stored without a
   * null check.
   */
  protected FragmentCoursePlayCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.weltario.school.module.course.play.catalog.pinnedheader.PinnedHeaderRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * With attachToRoot true the inflated view is added to root, and the binding is still returned
   * rather than root.
   */
  @NonNull
  public static FragmentCoursePlayCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCoursePlayCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCoursePlayCatalogBinding>inflateInternal(inflater, R.layout.fragment_course_play_catalog, root, attachToRoot, component);
  }

  /**
   * Root is null and attachToRoot false, so the root view's layout params are not resolved against
   * any parent.
   */
  @NonNull
  public static FragmentCoursePlayCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCoursePlayCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCoursePlayCatalogBinding>inflateInternal(inflater, R.layout.fragment_course_play_catalog, null, false, component);
  }

  /**
   * Reuses an existing view hierarchy, which must have been inflated from
   * fragment_course_play_catalog.
   */
  public static FragmentCoursePlayCatalogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCoursePlayCatalogBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCoursePlayCatalogBinding)bind(component, view, R.layout.fragment_course_play_catalog);
  }
}
