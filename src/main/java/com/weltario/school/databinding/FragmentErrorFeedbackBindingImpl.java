/*
 * Concrete binding for fragment_error_feedback: it finds the four id-tagged views in one pass over
 * the inflated tree and hands them to the parent constructor. There are no binding variables or
 * observed fields, so the dirty-flag cycle only records that a first bind is pending and clears
 * that mark when executeBindings runs.
 */
package com.weltario.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weltario.school.R;
import com.weltario.school.moduleexam.weight.ImageLinearLayout2;
import com.rensafen.pictureselector.PictureSelectorView;

public class FragmentErrorFeedbackBindingImpl extends FragmentErrorFeedbackBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the array that mapBindings fills, for example llTitle to
     * slot 1 and etMobile to slot 4. Slot 0 is the root, which is why 5 slots are requested.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llTitle, 1);
        sViewsWithIds.put(R.id.etContent, 2);
        sViewsWithIds.put(R.id.mImageGridView, 3);
        sViewsWithIds.put(R.id.etMobile, 4);
    }
    @NonNull
    private final NestedScrollView mboundView0;

    public FragmentErrorFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentErrorFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatEditText) bindings[2]
            , (EditText) bindings[4]
            , (ImageLinearLayout2) bindings[1]
            , (PictureSelectorView) bindings[3]
            );
        this.mboundView0 = (NestedScrollView) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it, so the library can
        // later find the binding from the view.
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

    /**
     * Ignores both the id and the value and always returns true; nothing in this class reads any
     * variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags to 0, after which hasPendingBindings reports false; there are no
     * expressions to evaluate. The field below starts with all bits set, and the constructor's
     * invalidateAll lowers it to 0x1.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
