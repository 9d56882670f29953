/*
 * Supplies the concrete binding for the exam question page, collecting its fourteen views and
 * passing thirteen of them to the abstract binding's constructor. mapBindings walks the inflated
 * tree under a NestedScrollView root into a fourteen-slot array, using sViewsWithIds to place each
 * id at slots 1 to 13. The rest of the class keeps a single synchronized dirty bit that
 * invalidateAll sets and executeBindings clears. setVariable stores nothing, onFieldChange handles
 * no field and executeBindings updates no view.
 */
package com.weltario.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltario.school.R;

public class FragmentExamPagerQuestionsPageBindingImpl extends FragmentExamPagerQuestionsPageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run in table order from tvType at 1 to illAnalysis at 13; those 13 ids plus the root
     * give the 14 passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvType, 1);
        sViewsWithIds.put(R.id.tvCount, 2);
        sViewsWithIds.put(R.id.illTitle, 3);
        sViewsWithIds.put(R.id.rvAnswer, 4);
        sViewsWithIds.put(R.id.tvAnalysis, 5);
        sViewsWithIds.put(R.id.tvReportError, 6);
        sViewsWithIds.put(R.id.llAnalysis, 7);
        sViewsWithIds.put(R.id.tvResponseTitle, 8);
        sViewsWithIds.put(R.id.tvResponse, 9);
        sViewsWithIds.put(R.id.tvRightResult, 10);
        sViewsWithIds.put(R.id.llMyAnswer, 11);
        sViewsWithIds.put(R.id.tvAnalysisTitle, 12);
        sViewsWithIds.put(R.id.illAnalysis, 13);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentExamPagerQuestionsPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentExamPagerQuestionsPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parameter order of FragmentExamPagerQuestionsPageBinding, not slot
        // order: illAnalysis is slot 13 and comes first, while tvType is slot 1 and comes last.
        // Any change to the id table has to keep these indexes in step.
        super(bindingComponent, root, 0
            , (com.weltario.school.moduleexam.weight.ImageLinearLayout2) bindings[13]
            , (com.weltario.school.moduleexam.weight.ImageLinearLayout2) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            );
        // The NestedScrollView root sits in slot 0 and is kept here because the abstract binding
        // declares no named field for it.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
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
        // This is locked like the other flag accesses, and nothing else happens in a pass.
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
