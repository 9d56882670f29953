/*
 * Finds the analysis page views, passes eighteen of them to the parent constructor, keeps the root
 * NestedScrollView for itself and tracks whether a binding pass is pending. The layout binds no
 * variables and observes no fields, so executeBindings has nothing to update beyond clearing the
 * dirty flag.
 */
package com.weltario.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltario.school.R;

public class FragmentExamPagerQuestionsAnalysisPageBindingImpl extends FragmentExamPagerQuestionsAnalysisPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each of the eighteen named views its array slot, from 1 to 18; slot 0 is reserved for
     * the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvType, 1);
        sViewsWithIds.put(R.id.tvCount, 2);
        sViewsWithIds.put(R.id.illTitle, 3);
        sViewsWithIds.put(R.id.tvTitle2, 4);
        sViewsWithIds.put(R.id.rvAnswer, 5);
        sViewsWithIds.put(R.id.llAnswer, 6);
        sViewsWithIds.put(R.id.llAnalysis, 7);
        sViewsWithIds.put(R.id.tvAnalysis, 8);
        sViewsWithIds.put(R.id.tvReportError, 9);
        sViewsWithIds.put(R.id.llAnswerDesc, 10);
        sViewsWithIds.put(R.id.tvResponseTitle, 11);
        sViewsWithIds.put(R.id.tvResponse, 12);
        sViewsWithIds.put(R.id.tvRightResult, 13);
        sViewsWithIds.put(R.id.llMyAnswer, 14);
        sViewsWithIds.put(R.id.tvMyAnswerTitle, 15);
        sViewsWithIds.put(R.id.tvMyAnswer, 16);
        sViewsWithIds.put(R.id.tvAnalysisTitle, 17);
        sViewsWithIds.put(R.id.illAnalysis, 18);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentExamPagerQuestionsAnalysisPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 19 is the array size, covering the root at index 0 plus slots 1 to 18, so adding a
        // view to the map means raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentExamPagerQuestionsAnalysisPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: illAnalysis comes first
        // and reads index 18, while tvType comes last and reads index 1. A local field count of 0
        // means nothing is observed.
        super(bindingComponent, root, 0
            , (com.weltario.school.moduleexam.weight.ImageLinearLayout2) bindings[18]
            , (com.weltario.school.moduleexam.weight.ImageLinearLayout2) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // The root at index 0 has no field in the parent, so it is kept here as a
        // NestedScrollView.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's plain tag before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, and hasPendingBindings stays true until that pass
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value means a pass is pending, and only bit 0x1 is used.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use to write the
            // flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
