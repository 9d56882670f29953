/*
 * Connects the feedback layout to its binding class and exposes seven views that are found by id.
 * The public constructor calls mapBindings to fill an array with one slot per view, then passes
 * the entries to the superclass constructor. No variables are bound, so mDirtyFlags only records
 * whether a rebind is still due. invalidateAll sets the flag and requests a rebind, and
 * executeBindings clears it.
 */
package com.weltario.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltario.school.R;

public class FragmentFeedbackBindingImpl extends FragmentFeedbackBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each value is the array slot that mapBindings fills for that view id, and the
        // constructor's casts read from these slots. Slot 0 holds the root, so the ids use slots 1
        // to 7.
        sViewsWithIds.put(R.id.radioGroup, 1);
        sViewsWithIds.put(R.id.radio1, 2);
        sViewsWithIds.put(R.id.radio2, 3);
        sViewsWithIds.put(R.id.radio3, 4);
        sViewsWithIds.put(R.id.etContent, 5);
        sViewsWithIds.put(R.id.mImageGridView, 6);
        sViewsWithIds.put(R.id.etMobile, 7);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 8 because seven id'd views take slots 1 to 7 and the root takes slot
        // 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the order of the superclass parameters, not slot order, so etContent
        // comes first from slot 5.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (com.rensafen.pictureselector.PictureSelectorView) bindings[6]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioGroup) bindings[1]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // After the root's tag is cleared, setRootTag can attach this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists, so any call leaves exactly that bit set until
                // executeBindings runs.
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
        // No variable is stored, and the method returns true without checking variableId.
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
            // No views get values, so executeBindings only clears the flag. After that,
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
