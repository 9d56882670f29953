/*
 * Connects the fragment_exam_grade_card_mock views to the fields declared by its parent binding;
 * the layout has no variables or expressions. Construction maps tagged views into a 15-slot array
 * and hands them to the parent constructor. It then tags the root with the binding and schedules a
 * first rebind. The dirty flag, guarded by the instance lock, turns non-zero on invalidateAll and
 * back to zero in executeBindings, and hasPendingBindings checks nothing else.
 */
package com.weltario.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltario.school.R;

public class FragmentExamGradeCardMockBindingImpl extends FragmentExamGradeCardMockBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvGrade, 1);
        sViewsWithIds.put(R.id.tvDesc, 2);
        sViewsWithIds.put(R.id.tvTitle1, 3);
        sViewsWithIds.put(R.id.rvRadio, 4);
        sViewsWithIds.put(R.id.tvTitle2, 5);
        sViewsWithIds.put(R.id.rvMult, 6);
        sViewsWithIds.put(R.id.tvTitle22, 7);
        sViewsWithIds.put(R.id.rvTrueOrFalse, 8);
        sViewsWithIds.put(R.id.tvTitle3, 9);
        sViewsWithIds.put(R.id.rvWenDa, 10);
        sViewsWithIds.put(R.id.tvTitle4, 11);
        sViewsWithIds.put(R.id.rvTiGan, 12);
        sViewsWithIds.put(R.id.linearLayout, 13);
        sViewsWithIds.put(R.id.btnAnalysis, 14);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentExamGradeCardMockBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: 14 ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentExamGradeCardMockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: tvGrade maps to slot 1 and tvDesc to slot 2, yet bindings[2] is passed before
        // bindings[1]. The arguments follow the parent constructor's parameter order, not slot
        // order.
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[14]
                , (android.widget.LinearLayout) bindings[13]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[11]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Resets the root's tag so that setRootTag can store this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit suffices because no variable or field is tracked separately.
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
        // Any variable id is reported as set, and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so this reports false for every change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the entire rebind, so a requested rebind changes nothing in
            // the views.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
