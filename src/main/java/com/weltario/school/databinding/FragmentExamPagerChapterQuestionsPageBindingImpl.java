/*
 * Connects the question page views to the fields of its parent binding; the layout has no
 * variables or expressions. The constructor maps tagged views into an 18-slot array in one pass
 * and passes them to the parent in its parameter order. It then tags the root with this binding
 * and schedules a first rebind. Unlike the grade card bindings, the root here is scrollView
 * itself, so no separate root field is kept. The dirty flag, guarded by the instance lock, is the
 * only mutable state.
 */
package com.weltario.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltario.school.R;

public class FragmentExamPagerChapterQuestionsPageBindingImpl extends FragmentExamPagerChapterQuestionsPageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvType, 1);
        sViewsWithIds.put(R.id.tvCount, 2);
        sViewsWithIds.put(R.id.illTitle, 3);
        sViewsWithIds.put(R.id.tvTitle2, 4);
        sViewsWithIds.put(R.id.rvAnswer, 5);
        sViewsWithIds.put(R.id.llAnswer, 6);
        sViewsWithIds.put(R.id.tvAnswer, 7);
        sViewsWithIds.put(R.id.tvReportError, 8);
        sViewsWithIds.put(R.id.llAnswerDesc, 9);
        sViewsWithIds.put(R.id.tvResponseTitle, 10);
        sViewsWithIds.put(R.id.tvResponse, 11);
        sViewsWithIds.put(R.id.tvRightResult, 12);
        sViewsWithIds.put(R.id.llMyAnswer, 13);
        sViewsWithIds.put(R.id.tvMyAnswerTitle, 14);
        sViewsWithIds.put(R.id.tvMyAnswer, 15);
        sViewsWithIds.put(R.id.tvAnalysisTitle, 16);
        sViewsWithIds.put(R.id.illAnalysis, 17);
    }

    public FragmentExamPagerChapterQuestionsPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root plus the 17 ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FragmentExamPagerChapterQuestionsPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. illAnalysis comes first
        // from slot 17 and illTitle second from slot 3, while scrollView gets slot 0, the root.
        super(bindingComponent, root, 0
                , (com.weltario.school.moduleexam.weight.ImageLinearLayout2) bindings[17]
                , (com.weltario.school.moduleexam.weight.ImageLinearLayout2) bindings[3]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[13]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (com.weltario.school.moduleexam.weight.CusScrollView) bindings[0]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
        );
        // Clears the root's tag through its scrollView field, then setRootTag stores this binding
        // on root.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks a pending rebind, and 1 is the only bit used.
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
        // No variables are declared, so the id and value are ignored and true is returned for any
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was told of 0 local fields, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags so hasPendingBindings returns false; no view is written.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
