/*
 * Concrete binding for the course-play screen: a player view, a logo, tabs, a guide view, three
 * text actions and a ViewPager2 inside a root LinearLayout. It finds these eight views by id into
 * a nine-slot array and forwards them to FragmentCoursePlayBinding, whose parameter order differs
 * from slot order. There are no variables or expressions, so the dirty flag only tells whether a
 * rebind is still pending, and executeBindings just clears it.
 */
package com.weltario.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltario.school.R;

public class FragmentCoursePlayBindingImpl extends FragmentCoursePlayBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the put calls; adding a view here means giving it the next slot and
     * raising the count of 9 passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.playerView, 1);
        sViewsWithIds.put(R.id.ivLogo, 2);
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.vGuide0, 4);
        sViewsWithIds.put(R.id.tvHandout, 5);
        sViewsWithIds.put(R.id.tvDownload, 6);
        sViewsWithIds.put(R.id.tvShare, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCoursePlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the parent's parameter order, so the logo in slot 2 comes before the player
     * in slot 1, and tvDownload's slot 6 comes before tvHandout's slot 5.
     */
    private FragmentCoursePlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first rebind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
