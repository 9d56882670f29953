/*
 * Concrete fragment_bindmobile binding with two-way binding between mobile and the EditText in
 * slot 1. setMobile stores the value, sets flag 0x1L, notifies BR.mobile observers and requests a
 * rebind, and executeBindings then writes the value into the EditText. The first pass after
 * invalidateAll carries flag 0x2L. That pass also calls phoneFormat on the EditText and installs a
 * text watcher whose inverse listener reads the text back into setMobile, so user edits reach the
 * variable.
 */
package com.weltario.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltario.school.R;

public class FragmentBindmobileBindingImpl extends FragmentBindmobileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1, the EditText, is absent here, so mapBindings finds it by its binding tag rather
        // than by ID. Slots 2 to 4 hold the views with IDs.
        sViewsWithIds.put(R.id.ivPortrait, 2);
        sViewsWithIds.put(R.id.tvError, 3);
        sViewsWithIds.put(R.id.btnGetCode, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText mboundView1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mobile
            //         is setMobile((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // User edits arrive here: the text is read as a String and passed to setMobile. The
            // rebind that follows writes the same text back, and TextViewBindingAdapter.setText
            // skips that write when the content is unchanged, so there is no loop.
            setMobile(((java.lang.String) (callbackArg_0)));
        }
    };

    public FragmentBindmobileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the slot count: the root LinearLayout at 0, the EditText at 1, and the three
        // ID'd views at 2 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentBindmobileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatEditText) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the flag for expressions that depend on no variable. invalidateAll sets
                // only this flag, yet the text is still written on that pass because
                // executeBindings tests mobile with mask 0x3L.
                mDirtyFlags = 0x2L;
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
        // 4 is BR.mobile. Any other ID returns false to report that this layout has no such
        // variable.
        if (4 == variableId) {
            setMobile((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMobile(@Nullable java.lang.String Mobile) {
        // The field is set before the flag is raised, so a pass that sees the flag also reads the
        // new value.
        this.mMobile = Mobile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells outside observers of BR.mobile about the change. requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A setMobile during this pass therefore
            // raises a fresh flag and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mobile = mMobile;
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // This runs when mobile changed or on the first pass. For example, setMobile alone
            // leaves 0x1L, so the text updates but the 0x2L block below is skipped.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mobile);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs only on passes flagged 0x2L, so phoneFormat is applied once after invalidateAll
            // rather than on each text change.
            com.lorvinix.basic.adapter.MyBindingAdapterKt.phoneFormat(this.mboundView1, true);
            // The three null callbacks leave the before, on and after text events unhandled. Only
            // the inverse listener is attached, and it forwards text changes to setMobile.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mobile
        flag 1 (0x2L): null
    flag mapping end*/
}
