/*
 * Locates the exam questions page views, hands them to the parent constructor and tracks whether a
 * binding pass is pending. No variables are bound and no fields are observed, so a pass only
 * clears the dirty flag.
 */
package com.weltario.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltario.school.R;

public class FragmentExamPagerExamQuestionsPageBindingImpl extends FragmentExamPagerExamQuestionsPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is absent because
     * it holds the root view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvType, 1);
        sViewsWithIds.put(R.id.tvCount, 2);
        sViewsWithIds.put(R.id.illTitle, 3);
        sViewsWithIds.put(R.id.rvAnswer, 4);
        sViewsWithIds.put(R.id.llAnswer, 5);
        sViewsWithIds.put(R.id.tvReportError, 6);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentExamPagerExamQuestionsPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the array size: index 0 holds the root and indices 1 to 6 hold the mapped
        // views, so it must be the highest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentExamPagerExamQuestionsPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot that sViewsWithIds assigned; for example, illTitle reads index
        // 3 because R.id.illTitle maps to 3, and the root at index 0 becomes scrollView. A local
        // field count of 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (com.weltario.school.moduleexam.weight.ImageLinearLayout2) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.weltario.school.moduleexam.weight.CusScrollView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the root's plain tag before setRootTag records this binding on the root view.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so hasPendingBindings returns true until executeBindings runs.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all a pass does, so hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}
