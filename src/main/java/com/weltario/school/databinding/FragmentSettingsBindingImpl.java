/*
 * Builds the settings binding from an inflated LinearLayout root. The constructor runs mapBindings
 * once to pull six views into array slots 1 to 6, as numbered in sViewsWithIds, and casts each one
 * into the base constructor. No variables or expressions are bound, so the dirty flag only tracks
 * whether a rebind request is still pending, and executeBindings just clears it.
 */
package com.weltario.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltario.school.R;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Ids take slots 1 to 6, and slot 0 is the root. That makes the count of 7 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.vAuto, 1);
        sViewsWithIds.put(R.id.vCacheVideo, 2);
        sViewsWithIds.put(R.id.vVersion, 3);
        sViewsWithIds.put(R.id.vAbout, 4);
        sViewsWithIds.put(R.id.vLogoutUser, 5);
        sViewsWithIds.put(R.id.btnLogout, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order (btnLogout, vAbout, vAuto,
        // vCacheVideo, vLogoutUser, vVersion), not slot order. That is why slot 6 comes first, and
        // adding a view means keeping both orders in step.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.lorvinix.basic.widget.XItemView) bindings[4]
            , (com.lorvinix.basic.widget.XItemView) bindings[1]
            , (com.lorvinix.basic.widget.XItemView) bindings[2]
            , (com.lorvinix.basic.widget.XItemView) bindings[5]
            , (com.lorvinix.basic.widget.XItemView) bindings[3]
            );
        // The root has no id entry; mapBindings puts it in slot 0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the all-ones initial value with the single flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings clears the flag.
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
        // The base class was given 0 watched fields, so no id can match and every change is
        // ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so applying a rebind only resets the flag under the lock shared with
        // invalidateAll.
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
