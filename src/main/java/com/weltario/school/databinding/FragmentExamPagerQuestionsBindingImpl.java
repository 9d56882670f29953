/*
 * Finds the exam questions pager views, passes twenty-seven of them to the parent constructor,
 * keeps the root FrameLayout and a ConstraintLayout for itself and tracks whether a binding pass
 * is pending. The layout binds no variables and observes no fields, so a binding pass only clears
 * the dirty flag.
 */
package com.weltario.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltario.school.R;

public class FragmentExamPagerQuestionsBindingImpl extends FragmentExamPagerQuestionsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each named view its slot in the mapBindings array, from 2 to 28. Slots 0 and 1 are
     * absent because they hold the root and the ConstraintLayout, which this map does not key by
     * id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vGuide, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
        sViewsWithIds.put(R.id.llCollection, 4);
        sViewsWithIds.put(R.id.ivCollection, 5);
        sViewsWithIds.put(R.id.tvCollection, 6);
        sViewsWithIds.put(R.id.llClock, 7);
        sViewsWithIds.put(R.id.ivClock, 8);
        sViewsWithIds.put(R.id.tvClock, 9);
        sViewsWithIds.put(R.id.llAnswerCard, 10);
        sViewsWithIds.put(R.id.ivAnswerCard, 11);
        sViewsWithIds.put(R.id.tvAnswerCard, 12);
        sViewsWithIds.put(R.id.llSettings, 13);
        sViewsWithIds.put(R.id.tvSettings, 14);
        sViewsWithIds.put(R.id.vSettingsMask, 15);
        sViewsWithIds.put(R.id.llSun, 16);
        sViewsWithIds.put(R.id.ivSun, 17);
        sViewsWithIds.put(R.id.tvSun, 18);
        sViewsWithIds.put(R.id.llNights, 19);
        sViewsWithIds.put(R.id.ivNights, 20);
        sViewsWithIds.put(R.id.tvNights, 21);
        sViewsWithIds.put(R.id.llFontPlus, 22);
        sViewsWithIds.put(R.id.ivFontPlus, 23);
        sViewsWithIds.put(R.id.tvFontPlus, 24);
        sViewsWithIds.put(R.id.llFontSubtract, 25);
        sViewsWithIds.put(R.id.ivFontSubtract, 26);
        sViewsWithIds.put(R.id.tvFontSubtract, 27);
        sViewsWithIds.put(R.id.vMenuLine, 28);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentExamPagerQuestionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 29 is the array size: slots 0 and 1 plus the 27 mapped slots, 2 to 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentExamPagerQuestionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: ivAnswerCard comes first
        // and reads index 11, and viewPager comes last and reads index 3. A local field count of 0
        // means nothing is observed.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[15]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        // Index 0 is the root, and the parent has no field for it, so it is held here.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Index 1 is kept here for the same reason. Both views have their plain tags cleared
        // before setRootTag records this binding on the root.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, and hasPendingBindings stays true until that pass
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write in step with the read in hasPendingBindings and the reset in
        // executeBindings.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass is pending; after construction the flag only ever
            // holds 0x1 or 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all a pass does, and hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}
