/*
 * Binds the exam grade card layout to typed view references; the layout has no variables or
 * expressions. The constructor gathers the tagged views into an array in one mapBindings pass and
 * passes them to the parent in the order of its parameters. It then tags the root with the binding
 * and requests a first rebind. mDirtyFlags, guarded by synchronizing on the instance, is the only
 * mutable state: invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it
 * without touching any view.
 */
package com.weltario.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltario.school.R;

public class FragmentExamGradeCardBindingImpl extends FragmentExamGradeCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvGrade, 1);
        sViewsWithIds.put(R.id.tvSumGrade, 2);
        sViewsWithIds.put(R.id.tvJDts, 3);
        sViewsWithIds.put(R.id.tvSurpass, 4);
        sViewsWithIds.put(R.id.tvAveScore, 5);
        sViewsWithIds.put(R.id.tvAccuracy, 6);
        sViewsWithIds.put(R.id.tvTitle1, 7);
        sViewsWithIds.put(R.id.rvRadio, 8);
        sViewsWithIds.put(R.id.tvTitle2, 9);
        sViewsWithIds.put(R.id.rvMult, 10);
        sViewsWithIds.put(R.id.tvTitle22, 11);
        sViewsWithIds.put(R.id.rvTrueOrFalse, 12);
        sViewsWithIds.put(R.id.tvTitle3, 13);
        sViewsWithIds.put(R.id.rvWenDa, 14);
        sViewsWithIds.put(R.id.tvTitle4, 15);
        sViewsWithIds.put(R.id.rvTiGan, 16);
        sViewsWithIds.put(R.id.linearLayout, 17);
        sViewsWithIds.put(R.id.btnAnalysis, 18);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentExamGradeCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the slot count: the root in slot 0 plus the 18 ids registered above. A smaller
        // count would leave no room for the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private FragmentExamGradeCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means the binding has no observable local fields. Each cast takes the slot mapped to
        // that view's id, in the order of the parent constructor's parameters. Reordering either
        // side hands a field the wrong view or throws ClassCastException.
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[18]
                , (android.widget.LinearLayout) bindings[17]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[16]
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[14]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[15]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root ConstraintLayout before setRootTag stores this binding on
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag bit this binding uses, and any non-zero value counts as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No layout variables exist, so the id and value are ignored and true is returned for any
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so field changes are reported as not requiring a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags, since there are no expressions to write to the views; afterwards
        // hasPendingBindings returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
