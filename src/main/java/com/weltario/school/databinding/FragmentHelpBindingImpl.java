/*
 * Implements the help layout binding by collecting seven views found by id, plus the root
 * LinearLayout, into an array. The private constructor casts each slot into the superclass fields
 * and then schedules a first bind. The layout binds no variables, so executeBindings only clears
 * the one dirty bit. hasPendingBindings reports whether that bit is still set.
 */
package com.weltario.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltario.school.R;

public class FragmentHelpBindingImpl extends FragmentHelpBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These entries map view ids to array slots 1 to 7. The private constructor reads the same
        // slots, so changing a number here means changing the matching cast.
        sViewsWithIds.put(R.id.vOnlineHelp, 1);
        sViewsWithIds.put(R.id.tvQQ, 2);
        sViewsWithIds.put(R.id.vTel, 3);
        sViewsWithIds.put(R.id.tvTel, 4);
        sViewsWithIds.put(R.id.vEmail, 5);
        sViewsWithIds.put(R.id.tvEmail, 6);
        sViewsWithIds.put(R.id.vQuestion, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHelpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 8 slots: the root at 0 and seven id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are in the order of the superclass parameters. For example, tvEmail is first
        // but comes from slot 6, and vTel is last from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (com.lorvinix.basic.widget.XItemView) bindings[7]
            , (android.widget.FrameLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag leaves it free for setRootTag, which links the root back to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, so hasPendingBindings is true from here until
                // executeBindings clears it.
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
            // The method takes no variables and returns true whatever variableId it receives.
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
            // No views need values, so a rebind only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
