/*
 * Fills the combo-bought view fields and writes CourseDetailsEntity base info into two TextViews.
 * The constructor collects ten views with mapBindings, clears the tags on the bound views, and
 * calls invalidateAll. setCourseDetails and invalidateAll each set bits in mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits under the instance lock. Bit 0x1
 * marks the entity as changed and bit 0x2 forces a full refresh, and any set bit within 0x3
 * rewrites both texts.
 */
package com.weltario.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltario.school.R;

public class FragmentCourseComboBoughtBindingImpl extends FragmentCourseComboBoughtBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array. Slots 0 to 2 are not listed: they are the
        // root, tvTitle and tvTime, whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mAppBarLayout, 3);
        sViewsWithIds.put(R.id.toolbarLayout, 4);
        sViewsWithIds.put(R.id.ivBanner, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.llContent, 7);
        sViewsWithIds.put(R.id.tabLayout, 8);
        sViewsWithIds.put(R.id.viewPager, 9);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentCourseComboBoughtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 10 views indexed by slot, so the count has to cover the
        // highest slot, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentCourseComboBoughtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order decides each field, for example tvTime is slot 2 and tvTitle is slot 1. A
        // wrong index would cast a view to the wrong type at runtime.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root, so a later bind on that view finds it.
        setRootTag(root);
        // Sets the full-refresh bit so the first pass writes both texts even before any entity is
        // supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing a pending 0x1 bit with 0x2. executeBindings
                // tests the mask 0x3, so either bit leads to the same text update.
                mDirtyFlags = 0x2L;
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
        // Only variable id 1 is known, and its value is cast to CourseDetailsEntity, so another
        // type throws ClassCastException. Any other id returns false and changes nothing.
        if (1 == variableId) {
            setCourseDetails((com.weltario.school.module.course.entity.CourseDetailsEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCourseDetails(@Nullable com.weltario.school.module.course.entity.CourseDetailsEntity CourseDetails) {
        this.mCourseDetails = CourseDetails;
        synchronized(this) {
            // Done under the lock because executeBindings reads and clears mDirtyFlags under the
            // same lock.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners with id 1, the same id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // No observable fields are registered (the local field count is 0), so no field change
            // triggers a rebind.
            return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears it in one locked step, so a change that arrives during
            // the update sets fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weltario.school.module.course.entity.CourseDetailsEntity courseDetails = mCourseDetails;
        java.lang.String courseDetailsBaseInfoWhenTime = null;
        java.lang.String courseDetailsBaseInfoName = null;
        com.weltario.school.module.course.entity.CourseDetailsEntity.BaseInfoEntity courseDetailsBaseInfo = null;

        // When a bit in 0x3 is set, baseInfo is read from the entity. A null entity or null
        // baseInfo leaves both the name and whenTime null.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read courseDetails.baseInfo
                    courseDetailsBaseInfo = (courseDetails != null) ? courseDetails.getBaseInfo() : null;


                    if ((dirtyFlags & 0x3L) != 0) {
                        // After this branch, whenTime is concatenated to a fixed prefix. String
                        // concatenation turns a null whenTime into the text "null", so with no
                        // base info tvTime shows the prefix followed by "null". A whenTime of "30"
                        // gives the prefix followed by "30".
                        if(courseDetailsBaseInfo != null) {
                            // read courseDetails.baseInfo.name
                            courseDetailsBaseInfoName = courseDetailsBaseInfo.getName();
                            // read courseDetails.baseInfo.whenTime
                            courseDetailsBaseInfoWhenTime = courseDetailsBaseInfo.getWhenTime();
                        }
                    }


                    // read ("\u671f\u9650 ") + (courseDetails.baseInfo.whenTime)
                    courseDetailsBaseInfoWhenTime = ("\u671f\u9650 ") + (courseDetailsBaseInfoWhenTime);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, courseDetailsBaseInfoWhenTime);
            // tvTitle gets the name as is, which is null when base info is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, courseDetailsBaseInfoName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): courseDetails
        flag 1 (0x2L): null
    flag mapping end*/
}
