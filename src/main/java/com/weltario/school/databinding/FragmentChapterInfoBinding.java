/*
 * Declares the typed view fields of the fragment_chapter_info layout and the static ways to get a
 * binding for it. The constructor only stores views that a concrete subclass picks out of the
 * inflated tree. The inflate overloads build the layout, while the bind overloads wrap a view
 * already inflated from it. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent().
 */
package com.weltario.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.weltario.school.R;

public abstract class FragmentChapterInfoBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final AppCompatImageView ivStateIcon;
    @NonNull
    public final LinearLayout llHeader;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView tvContinue;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    /**
     * _localFieldCount goes straight to ViewDataBinding. The thirteen views arrive in alphabetical
     * parameter order and are stored unchanged, so a subclass must pass them in that order.
     */
    protected FragmentChapterInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialCardView cardView, AppCompatImageView ivClose, AppCompatImageView ivStateIcon,
        LinearLayout llHeader, ProgressBar progressBar, RecyclerView recyclerView,
        TextView textView, TextView tvContinue, TextView tvCount, TextView tvDesc, TextView tvName,
        TextView tvTime, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.ivClose = ivClose;
        this.ivStateIcon = ivStateIcon;
        this.llHeader = llHeader;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.tvContinue = tvContinue;
        this.tvCount = tvCount;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }
    /**
     * root may be null. attachToRoot decides whether the new layout is added under root or only
     * returned.
     */
    @NonNull
    public static FragmentChapterInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentChapterInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id picks which binding class inflateInternal builds and returns.
        return ViewDataBinding.<FragmentChapterInfoBinding>inflateInternal(inflater, R.layout.fragment_chapter_info, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentChapterInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentChapterInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and never attaches, so the caller must add the returned root
        // view to a hierarchy itself.
        return ViewDataBinding.<FragmentChapterInfoBinding>inflateInternal(inflater, R.layout.fragment_chapter_info, null, false, component);
    }
    public static FragmentChapterInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentChapterInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from fragment_chapter_info. Its layout id is passed so that the
        // lookup builds the matching binding class before the cast.
        return (FragmentChapterInfoBinding)bind(component, view, R.layout.fragment_chapter_info);
    }
}
