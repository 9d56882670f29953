/*
 * Concrete binding for fragment_chapter_info with no variables and no observed data; it only
 * locates the views and hands them to the base class. mapBindings fills a 14-slot array: slot 0 is
 * the root ConstraintLayout, and slots 1 to 13 are views found by id through sViewsWithIds. The
 * private constructor casts each slot to the type the base constructor expects. The dirty-flag
 * methods keep the usual rebind cycle, but executeBindings has nothing to write, so a pass only
 * clears the flag.
 */
package com.weltario.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.weltario.school.R;

public class FragmentChapterInfoBindingImpl extends FragmentChapterInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Every child view is found by id. Each number is the view's slot in the bindings array,
        // and the constructor reads the slots by the same numbers.
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.llHeader, 2);
        sViewsWithIds.put(R.id.ivStateIcon, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvCount, 5);
        sViewsWithIds.put(R.id.cardView, 6);
        sViewsWithIds.put(R.id.textView, 7);
        sViewsWithIds.put(R.id.ivClose, 8);
        sViewsWithIds.put(R.id.tvName, 9);
        sViewsWithIds.put(R.id.tvTime, 10);
        sViewsWithIds.put(R.id.progressBar, 11);
        sViewsWithIds.put(R.id.tvDesc, 12);
        sViewsWithIds.put(R.id.tvContinue, 13);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentChapterInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentChapterInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields are registered, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (MaterialCardView) bindings[6]
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[3]
            , (LinearLayout) bindings[2]
            , (ProgressBar) bindings[11]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[13]
            , (TextView) bindings[5]
            , (TextView) bindings[12]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Only the root's tag is cleared; the other views were located by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit this binding uses.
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
            // Returns true for any id and stores nothing; this class has no variable fields.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the pending flag, so hasPendingBindings returns false after a pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
