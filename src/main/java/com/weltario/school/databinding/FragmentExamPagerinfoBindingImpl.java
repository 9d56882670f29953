/*
 * Provides the concrete binding for the exam paper info layout. It gathers the root LinearLayout
 * and ten identified views into an eleven-slot array and hands the ten views to
 * FragmentExamPagerinfoBinding. Construction ends with the root tagged with this binding and a
 * rebind queued. After that the binding only toggles one synchronized dirty bit: setVariable
 * stores nothing, onFieldChange recognises no field and executeBindings sets no view.
 */
package com.weltario.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltario.school.R;

public class FragmentExamPagerinfoBindingImpl extends FragmentExamPagerinfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids get slots 1 to 10 in table order, tvName first and btnOption4 last; with the root in
     * slot 0, that makes 11.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.tvNum, 2);
        sViewsWithIds.put(R.id.tvFullMark, 3);
        sViewsWithIds.put(R.id.tvPassMark, 4);
        sViewsWithIds.put(R.id.tvTime, 5);
        sViewsWithIds.put(R.id.tvUpdateTime, 6);
        sViewsWithIds.put(R.id.btnOption1, 7);
        sViewsWithIds.put(R.id.btnOption2, 8);
        sViewsWithIds.put(R.id.btnOption3, 9);
        sViewsWithIds.put(R.id.btnOption4, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentExamPagerinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentExamPagerinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four buttons in slots 7 to 10 are passed before the TextViews to match the abstract
        // constructor. The TextViews then go in name order: slot 3 (tvFullMark) first, then 1, 2,
        // 4, 5 and 6.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Always succeeds without storing anything, whatever id is given.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field id is handled, so observed changes never request a rebind.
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
