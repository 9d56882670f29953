/*
 * Declares the view references and the data variable of the combo course details layout, together
 * with the factory methods that create them. The inflate methods inflate
 * R.layout.fragment_course_details_combo, and the bind methods wrap a view that is already
 * inflated. Both return the concrete subclass that implements setData. Each view reference is
 * assigned once in the constructor and never changes, so callers can keep it for the life of the
 * binding.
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

/**
 * Holds one final reference per layout view with an ID; the subclass supplies them from its
 * bindings array in exactly this parameter order.
 */
public abstract class FragmentCourseDetailsComboBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton btnBuy;
    @NonNull
    public final android.widget.FrameLayout flToolbar;
    @NonNull
    public final android.widget.FrameLayout flToolbar2;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton ivBack1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivCollect;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivLogo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton ivShare;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivShare2;
    @NonNull
    public final android.widget.LinearLayout llBottomMenu;
    @NonNull
    public final androidx.core.widget.NestedScrollView mNestedScrollView;
    @NonNull
    public final android.webkit.WebView mWebView;
    @NonNull
    public final android.widget.RadioButton radio1;
    @NonNull
    public final android.widget.RadioButton radio2;
    @NonNull
    public final android.widget.RadioButton radio3;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvInclude;
    @NonNull
    public final android.widget.TextView tvCoursePrice;
    @NonNull
    public final android.widget.TextView tvInclude;
    @NonNull
    public final android.widget.TextView tvInfo;
    @NonNull
    public final android.widget.TextView tvPriceType;
    @NonNull
    public final android.widget.TextView tvStudyCount;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final com.lorvinix.basic.widget.XItemView vAttribute;
    /**
     * Current course model, read by the subclass when it binds views; it stays null until setData
     * is called.
     */
    @Bindable
    protected com.weltario.school.module.course.entity.CourseDetailsEntity mData;

    /**
     * _localFieldCount tells the base class how many observable fields to watch; the shown
     * subclass passes 0.
     */
    protected FragmentCourseDetailsComboBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.button.MaterialButton btnBuy
            , android.widget.FrameLayout flToolbar
            , android.widget.FrameLayout flToolbar2
            , androidx.appcompat.widget.AppCompatImageButton ivBack1
            , androidx.appcompat.widget.AppCompatImageView ivCollect
            , androidx.appcompat.widget.AppCompatImageView ivLogo
            , androidx.appcompat.widget.AppCompatImageButton ivShare
            , androidx.appcompat.widget.AppCompatImageView ivShare2
            , android.widget.LinearLayout llBottomMenu
            , androidx.core.widget.NestedScrollView mNestedScrollView
            , android.webkit.WebView mWebView
            , android.widget.RadioButton radio1
            , android.widget.RadioButton radio2
            , android.widget.RadioButton radio3
            , androidx.recyclerview.widget.RecyclerView rvInclude
            , android.widget.TextView tvCoursePrice
            , android.widget.TextView tvInclude
            , android.widget.TextView tvInfo
            , android.widget.TextView tvPriceType
            , android.widget.TextView tvStudyCount
            , android.widget.TextView tvTitle
            , com.lorvinix.basic.widget.XItemView vAttribute
    ) {
        // The base class sets up the root view and rebind scheduling before the view fields are
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBuy = btnBuy;
        this.flToolbar = flToolbar;
        this.flToolbar2 = flToolbar2;
        this.ivBack1 = ivBack1;
        this.ivCollect = ivCollect;
        this.ivLogo = ivLogo;
        this.ivShare = ivShare;
        this.ivShare2 = ivShare2;
        this.llBottomMenu = llBottomMenu;
        this.mNestedScrollView = mNestedScrollView;
        this.mWebView = mWebView;
        this.radio1 = radio1;
        this.radio2 = radio2;
        this.radio3 = radio3;
        this.rvInclude = rvInclude;
        this.tvCoursePrice = tvCoursePrice;
        this.tvInclude = tvInclude;
        this.tvInfo = tvInfo;
        this.tvPriceType = tvPriceType;
        this.tvStudyCount = tvStudyCount;
        this.tvTitle = tvTitle;
        this.vAttribute = vAttribute;
    }

    /**
     * Abstract so the subclass can both store the model and mark the binding for a rebind.
     */
    public abstract void setData(@Nullable com.weltario.school.module.course.entity.CourseDetailsEntity Data);

    @Nullable
    public com.weltario.school.module.course.entity.CourseDetailsEntity getData() {
        return mData;
    }

    @NonNull
    public static FragmentCourseDetailsComboBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which stays null unless one was
        // installed through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentCourseDetailsComboBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<FragmentCourseDetailsComboBinding>inflateInternal(inflater, R.layout.fragment_course_details_combo, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCourseDetailsComboBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout parameters from a container and is not
        // attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentCourseDetailsComboBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentCourseDetailsComboBinding>inflateInternal(inflater, R.layout.fragment_course_details_combo, null, false, component);
    }

    @NonNull
    public static FragmentCourseDetailsComboBinding bind(@NonNull View view) {
        // The view must be the root of this layout; bind looks up or creates the binding for it.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static FragmentCourseDetailsComboBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the layout ID check in bind succeeded for this view.
        return (FragmentCourseDetailsComboBinding)bind(component, view, R.layout.fragment_course_details_combo);
    }
}
