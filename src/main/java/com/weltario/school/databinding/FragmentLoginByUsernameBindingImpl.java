/*
 * Two-way binds a username field and a password field to LiveData strings on a
 * LoginByUsernameViewModel, and routes login button clicks to the model's login method. A change
 * reaches the binding in one of three ways. setVm marks the model bit. LiveData observers
 * registered in executeBindings mark their own bit through onFieldChange. Typed text flows back
 * into the matching LiveData through an inverse listener. Every path sets bits in mDirtyFlags and
 * asks for a rebind. executeBindings then takes a snapshot of the flags, clears them, and uses
 * masks to refresh only the fields whose inputs changed.
 */
package com.weltario.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltario.school.R;

public class FragmentLoginByUsernameBindingImpl extends FragmentLoginByUsernameBinding implements com.weltario.school.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only ivPortrait and tvCodeLogin are found by id, at indexes 4 and 5. Indexes 0 to 3 are
     * filled from views tagged in the layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivPortrait, 4);
        sViewsWithIds.put(R.id.tvCodeLogin, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Username input. Its text moves to and from vm.usernameLiveData in both directions.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText mboundView1;
    /**
     * Password input, paired with vm.passwordLiveData in the same way.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the username text changes and writes it to usernameLiveData. If the model or
        // its LiveData is null, the typed text stays on screen only.
        @Override
        public void onChange() {
            // Inverse of vm.usernameLiveData.getValue()
            //         is vm.getUsernameLiveData().setValue(text of mboundView1)
            java.lang.String vmUsernameLiveDataGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // Copied to a local so the null check and the call use the same reference.
            com.weltario.school.module.loginbyusername.LoginByUsernameViewModel vm = mVm;
            if ((vm) != (null)) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmUsernameLiveData = vm.getUsernameLiveData();
                if ((vmUsernameLiveData) != (null)) {
                    // Setting the value triggers the slot 0 observer, which sets 0x1 and leads to
                    // a rebind. The setText adapter leaves the field alone when the text already
                    // matches, so the round trip does not loop.
                    vmUsernameLiveData.setValue(((java.lang.String) (vmUsernameLiveDataGetValue)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same path for the password field into passwordLiveData, which ends in flag 0x2.
        @Override
        public void onChange() {
            // Inverse of vm.passwordLiveData.getValue()
            //         is vm.getPasswordLiveData().setValue(text of mboundView2)
            java.lang.String vmPasswordLiveDataGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            com.weltario.school.module.loginbyusername.LoginByUsernameViewModel vm = mVm;
            if ((vm) != (null)) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmPasswordLiveData = vm.getPasswordLiveData();
                if ((vmPasswordLiveData) != (null)) {
                    vmPasswordLiveData.setValue(((java.lang.String) (vmPasswordLiveDataGetValue)));
                }
            }
        }
    };

    public FragmentLoginByUsernameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six entries: the root, the two inputs, the button, the portrait and the code-login text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLoginByUsernameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves local field ids 0 and 1 for the username and password LiveData observers
        // used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // btnLogin is found by tag rather than id, so its tag is cleared like the other tagged
        // views.
        this.btnLogin.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatEditText) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.weltario.school.generated.callback.OnClickListener(this, 1);
        // Comes after mCallback1 is created, because the first rebind attaches mCallback1 to the
        // button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. It is part of masks 0xd, 0xe and 0xf, so one pass
                // rebuilds both texts and attaches the listeners.
                mDirtyFlags = 0x8L;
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
        // Only id 5 is handled. Any other id changes nothing and returns false, so the caller
        // knows it was not taken.
        if (5 == variableId) {
            setVm((com.weltario.school.module.loginbyusername.LoginByUsernameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.weltario.school.module.loginbyusername.LoginByUsernameViewModel Vm) {
        // Assigned before the flag so the rebind reads the new model. A null model unregisters
        // both LiveData observers on the next pass and sets both fields to null text.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Reports the change under id 5 to observers of this binding's properties.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for username, 1 for
        // password.
        switch (localFieldId) {
            case 0 :
                return onChangeVmUsernameLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmPasswordLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmUsernameLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> VmUsernameLiveData, int fieldId) {
        // Only fieldId 0 sets the bit. Any other id returns false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPasswordLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> VmPasswordLiveData, int fieldId) {
        // Same rule for the password LiveData, setting bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a change that arrives during this pass sets fresh bits
        // and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weltario.school.module.loginbyusername.LoginByUsernameViewModel vm = mVm;
        java.lang.String vmUsernameLiveDataGetValue = null;
        java.lang.String vmPasswordLiveDataGetValue = null;

        // 0xf is the union of all four bits. With none set, no model data is read.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x1, 0x4 and 0x8 combined, so the username is re-read when its LiveData
            // fired, the model was replaced, or everything was invalidated. For example, after
            // only the password changes, flags are 0x2, 0x2 & 0xd is 0, and the username is
            // skipped.
            if ((dirtyFlags & 0xdL) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmUsernameLiveData = null;
                if (vm != null) {
                    // read vm.usernameLiveData
                    vmUsernameLiveData = vm.getUsernameLiveData();
                }
                // Moves the slot 0 observer to the current LiveData, dropping any observer on a
                // previous model's LiveData. With null it only unregisters.
                updateLiveDataRegistration(0, vmUsernameLiveData);

                if (vmUsernameLiveData != null) {
                    // read vm.usernameLiveData.getValue()
                    vmUsernameLiveDataGetValue = vmUsernameLiveData.getValue();
                }
            }
            // 0xe is 0x2, 0x4 and 0x8 combined: the same rule applied to the password.
            if ((dirtyFlags & 0xeL) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmPasswordLiveData = null;
                if (vm != null) {
                    // read vm.passwordLiveData
                    vmPasswordLiveData = vm.getPasswordLiveData();
                }
                updateLiveDataRegistration(1, vmPasswordLiveData);

                if (vmPasswordLiveData != null) {
                    // read vm.passwordLiveData.getValue()
                    vmPasswordLiveDataGetValue = vmPasswordLiveData.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only on a full invalidate, so the click callback and the text watchers are
            // attached once rather than on every data change.
            this.btnLogin.setOnClickListener(mCallback1);
            // The inverse listener is the only callback passed, so the watcher's sole job is
            // pushing typed text back into the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Null when the model or its LiveData is missing, which clears the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmUsernameLiveDataGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmPasswordLiveDataGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm.login()
        com.weltario.school.module.loginbyusername.LoginByUsernameViewModel vm = mVm;
        // A click with no model set does nothing.
        if ((vm) != (null)) {
            vm.login();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.usernameLiveData
        flag 1 (0x2L): vm.passwordLiveData
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
