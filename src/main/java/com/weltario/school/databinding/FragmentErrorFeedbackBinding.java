/*
 * Exposes the views of the fragment_error_feedback layout as four typed final fields: two text
 * inputs, a title layout and a picture selector. The static inflate methods load the layout
 * through ViewDataBinding.inflateInternal, optionally under a parent. The bind methods wrap a view
 * that was already inflated from it. The short overloads forward to the long ones with the default
 * binding component, and a subclass fills the fields through the protected constructor.
 */
package com.weltario.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltario.school.R;
import com.weltario.school.moduleexam.weight.ImageLinearLayout2;
import com.rensafen.pictureselector.PictureSelectorView;

public abstract class FragmentErrorFeedbackBinding extends ViewDataBinding {
    /**
     * The content input is typed as AppCompatEditText but etMobile below is a plain EditText, so
     * helper code shared by both can rely only on the EditText API.
     */
    @NonNull
    public final AppCompatEditText etContent;

    @NonNull
    public final EditText etMobile;

    @NonNull
    public final ImageLinearLayout2 llTitle;

    @NonNull
    public final PictureSelectorView mImageGridView;

    /**
     * Arguments are positional, so a subclass must pass the views in this exact order. Because
     * etContent is also an EditText, swapping it with etMobile would still compile but wire the
     * wrong views.
     */
    protected FragmentErrorFeedbackBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatEditText etContent, EditText etMobile,
            ImageLinearLayout2 llTitle, PictureSelectorView mImageGridView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent;
        this.etMobile = etMobile;
        this.llTitle = llTitle;
        this.mImageGridView = mImageGridView;
    }

    @NonNull
    public static FragmentErrorFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentErrorFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentErrorFeedbackBinding>inflateInternal(inflater, R.layout.fragment_error_feedback, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentErrorFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentErrorFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentErrorFeedbackBinding>inflateInternal(inflater, R.layout.fragment_error_feedback, null, false, component);
    }

    public static FragmentErrorFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentErrorFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentErrorFeedbackBinding)bind(component, view, R.layout.fragment_error_feedback);
    }
}
