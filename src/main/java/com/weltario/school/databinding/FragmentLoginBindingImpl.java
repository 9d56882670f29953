/*
 * Binds the login layout to a LoginViewModel: the mobile and verify-code inputs write back into
 * the view model's MutableLiveData, and changes to those values or to the countdown LiveData
 * update the views. setVm or a LiveData change sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes a snapshot of the bits, reads only the values whose bits are set,
 * derives extra bits for the chosen branches, and updates only the views those bits cover. The
 * login button and the send text call login() and sendSms() through click listeners that carry ids
 * 2 and 1.
 */
package com.weltario.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltario.school.R;

public class FragmentLoginBindingImpl extends FragmentLoginBinding implements com.weltario.school.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids but no binding expression take slots 5 to 7; slots 0 to 4 hold the tagged
        // views that have expressions.
        sViewsWithIds.put(R.id.ivPortrait, 5);
        sViewsWithIds.put(R.id.tvUsernameLogin, 6);
        sViewsWithIds.put(R.id.tvNewRegister, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Sends clicks with id 1 to sendSms(), while mCallback2 sends id 2 to login().
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when etCode's text changes, through the watcher installed in executeBindings. It
        // copies the text into vm's verify-code LiveData and skips silently when vm or that
        // LiveData is null. The write marks flag 0x4, so a rebind follows and the login button's
        // enabled state is recomputed.
        @Override
        public void onChange() {
            // Inverse of vm.verifyCodeLiveData.getValue()
            //         is vm.getVerifyCodeLiveData().setValue(text of etCode)
            // vm.verifyCodeLiveData.getValue()
            java.lang.String vmVerifyCodeLiveDataGetValue = null;
            // vm
            com.weltario.school.module.login.LoginViewModel vm = mVm;
            // vm.verifyCodeLiveData != null
            boolean vmVerifyCodeLiveDataJavaLangObjectNull = false;
            // vm.verifyCodeLiveData
            androidx.lifecycle.MutableLiveData<java.lang.String> vmVerifyCodeLiveData1 = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.verifyCodeLiveData.getValue()
            vmVerifyCodeLiveDataGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCode);

            vmJavaLangObjectNull = (vm) != (null);

            if (vmJavaLangObjectNull) {

                vmVerifyCodeLiveData1 = vm.getVerifyCodeLiveData();

                vmVerifyCodeLiveDataJavaLangObjectNull = (vmVerifyCodeLiveData1) != (null);
                if (vmVerifyCodeLiveDataJavaLangObjectNull) {

                    vmVerifyCodeLiveData1.setValue(((java.lang.String) (vmVerifyCodeLiveDataGetValue)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Mirrors the etCode handler for the mobile input (mboundView1): the text goes into vm's
        // mobile LiveData. That write marks flag 0x1 and refreshes both the send text's and the
        // login button's enabled states.
        @Override
        public void onChange() {
            // Inverse of vm.mobileLiveData.getValue()
            //         is vm.getMobileLiveData().setValue(text of mboundView1)
            // vm.mobileLiveData.getValue()
            java.lang.String vmMobileLiveDataGetValue = null;
            // vm
            com.weltario.school.module.login.LoginViewModel vm = mVm;
            // vm.mobileLiveData != null
            boolean vmMobileLiveDataJavaLangObjectNull = false;
            // vm.mobileLiveData
            androidx.lifecycle.MutableLiveData<java.lang.String> vmMobileLiveData1 = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.mobileLiveData.getValue()
            vmMobileLiveDataGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);

            vmJavaLangObjectNull = (vm) != (null);

            if (vmJavaLangObjectNull) {

                vmMobileLiveData1 = vm.getMobileLiveData();

                vmMobileLiveDataJavaLangObjectNull = (vmMobileLiveData1) != (null);
                if (vmMobileLiveDataJavaLangObjectNull) {

                    vmMobileLiveData1.setValue(((java.lang.String) (vmMobileLiveDataGetValue)));
                }
            }
        }
    };

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask tested in executeBindings, so this one bit makes
                // every value be reread and every view set again, including the listeners
                // installed only under 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any flag, base or derived, has not yet been consumed by executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: indices 0 to 4 come from the layout's tagged views and 5 to 7 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one for each LiveData registration index: 0 mobile, 1 countdown, 2
        // verify code.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.btnLogin.setTag(null);
        this.etCode.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.weltario.school.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.weltario.school.generated.callback.OnClickListener(this, 1);
        // The field initializer's all-ones value is replaced here by 0x10 before the first bind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 5 is the vm variable, the same id setVm passes to notifyPropertyChanged; any
        // other id returns false so the caller knows it was not taken.
        if (5 == variableId) {
            setVm((com.weltario.school.module.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.weltario.school.module.login.LoginViewModel Vm) {
        // Setting vm marks 0x8, and every branch mask includes that bit, so the three LiveData
        // registrations are redone against the new view model.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration; returning true tells the
        // base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMobileLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmCountLiveEvent((androidx.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
            case 2 :
                return onChangeVmVerifyCodeLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMobileLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> VmMobileLiveData, int fieldId) {
        // Only fieldId 0 marks a change; any other id returns false and requests no rebind. The
        // two handlers below follow the same rule with bits 0x2 and 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCountLiveEvent(androidx.lifecycle.MutableLiveData<java.lang.Long> VmCountLiveEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVerifyCodeLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> VmVerifyCodeLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being set marks fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weltario.school.module.login.LoginViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmMobileLiveData = null;
        java.lang.String vmMobileLiveDataGetValue = null;
        boolean vmMobileLiveDataGetValueIsEmpty = false;
        boolean vmMobileLiveDataGetValueNotEmpty = false;
        java.lang.Long vmCountLiveEventGetValue = null;
        boolean vmCountLiveEventGetValueZero = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmVerifyCodeLiveData = null;
        java.lang.String vmVerifyCodeLiveDataGetValue = null;
        boolean vmVerifyCodeLiveDataGetValueNotEmpty = false;
        boolean btnLoginEnabled = false;
        java.lang.String mboundView3Text = null;

        // 0x1f covers the five base bits; derived bits 0x20 to 0x400 are only added inside this
        // pass and never set from outside.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x1d is mobile, verify code, vm and invalidate-all: every input to the login
            // button's enabled state. A null value counts as not empty, because isEmpty is taken
            // as false.
            if ((dirtyFlags & 0x1dL) != 0) {
                if (vm != null) {
                    // read vm.mobileLiveData
                    vmMobileLiveData = vm.getMobileLiveData();
                }
                updateLiveDataRegistration(0, vmMobileLiveData);

                if (vmMobileLiveData != null) {
                    // read vm.mobileLiveData.getValue()
                    vmMobileLiveDataGetValue = vmMobileLiveData.getValue();
                }

                // read vm.mobileLiveData.getValue().isEmpty()
                vmMobileLiveDataGetValueIsEmpty = ((vmMobileLiveDataGetValue) != null) ? (vmMobileLiveDataGetValue).isEmpty() : false;
                // read !(vm.mobileLiveData.getValue().isEmpty())
                vmMobileLiveDataGetValueNotEmpty = !vmMobileLiveDataGetValueIsEmpty;
                if (vmMobileLiveDataGetValueNotEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // 0x1b is the countdown, mobile, vm and invalidate-all, the inputs to the send text's
            // enabled state. safeUnbox turns a null count into 0, so with no countdown value the
            // branch for zero is taken.
            if ((dirtyFlags & 0x1bL) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Long> vmCountLiveEvent = null;
                if (vm != null) {
                    // read vm.countLiveEvent
                    vmCountLiveEvent = vm.getCountLiveEvent();
                }
                updateLiveDataRegistration(1, vmCountLiveEvent);

                if (vmCountLiveEvent != null) {
                    // read vm.countLiveEvent.getValue()
                    vmCountLiveEventGetValue = vmCountLiveEvent.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.countLiveEvent.getValue()) == 0
                vmCountLiveEventGetValueZero = androidx.databinding.ViewDataBinding.safeUnbox(vmCountLiveEventGetValue) == 0L;
                if (vmCountLiveEventGetValueZero) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
                // 0x1a narrows to the bits the send text's caption depends on; mobile changes
                // alone do not reselect the caption.
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (vmCountLiveEventGetValueZero) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (vm != null) {
                    // read vm.verifyCodeLiveData
                    vmVerifyCodeLiveData = vm.getVerifyCodeLiveData();
                }
                updateLiveDataRegistration(2, vmVerifyCodeLiveData);

                if (vmVerifyCodeLiveData != null) {
                    // read vm.verifyCodeLiveData.getValue()
                    vmVerifyCodeLiveDataGetValue = vmVerifyCodeLiveData.getValue();
                }
            }
        }

        // With a count of, say, 30, flag 0x200 is set and the caption is the count_down string
        // formatted with 30.
        if ((dirtyFlags & 0x200L) != 0) {
            // read resources.getString(R.string.count_down, vm.countLiveEvent.getValue())
            mboundView3Text = mboundView3.getResources().getString(R.string.count_down, vmCountLiveEventGetValue);
        }

        // The count is zero, so the send text's enabled state needs the mobile value. When only
        // the countdown changed, 0x1d was clear and the mobile value was not read above, so it is
        // read here.
        if ((dirtyFlags & 0x40L) != 0) {
            if (vm != null) {
                // read vm.mobileLiveData
                vmMobileLiveData = vm.getMobileLiveData();
            }
            updateLiveDataRegistration(0, vmMobileLiveData);

            if (vmMobileLiveData != null) {
                // read vm.mobileLiveData.getValue()
                vmMobileLiveDataGetValue = vmMobileLiveData.getValue();
            }

            // read !(vm.mobileLiveData.getValue().isEmpty())
            vmMobileLiveDataGetValueNotEmpty = !(((vmMobileLiveDataGetValue) != null) ? (vmMobileLiveDataGetValue).isEmpty() : vmMobileLiveDataGetValueIsEmpty);
            if ((dirtyFlags & 0x1dL) != 0) {
                if (vmMobileLiveDataGetValueNotEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }

        // sending is possible only when the countdown is over and a mobile number is entered
        boolean mboundView3Enabled = ((dirtyFlags & 0x1bL) != 0 && vmCountLiveEventGetValueZero) ? vmMobileLiveDataGetValueNotEmpty : false;

        // A nonzero count keeps the countdown caption set above; a zero count replaces it with the
        // send string.
        if ((dirtyFlags & 0x1aL) != 0) {
            if (vmCountLiveEventGetValueZero) {
                // read resources.getString(R.string.send)
                mboundView3Text = mboundView3.getResources().getString(R.string.send);
            }
        }
        else {
            mboundView3Text = null;
        }

        // The verify-code value is needed for the button only when the mobile value is not empty;
        // 0x1c in the first block covers changes to the verify code itself.
        if ((dirtyFlags & 0x100L) != 0) {
            if (vm != null) {
                // read vm.verifyCodeLiveData
                vmVerifyCodeLiveData = vm.getVerifyCodeLiveData();
            }
            updateLiveDataRegistration(2, vmVerifyCodeLiveData);

            if (vmVerifyCodeLiveData != null) {
                // read vm.verifyCodeLiveData.getValue()
                vmVerifyCodeLiveDataGetValue = vmVerifyCodeLiveData.getValue();
            }

            // read !(vm.verifyCodeLiveData.getValue().isEmpty())
            vmVerifyCodeLiveDataGetValueNotEmpty = !(((vmVerifyCodeLiveDataGetValue) != null) ? (vmVerifyCodeLiveDataGetValue).isEmpty() : false);
        }

        // The login button is enabled only when both the mobile and verify-code values are
        // non-empty, for example both typed in; with an empty mobile value it stays false.
        if ((dirtyFlags & 0x1dL) != 0 && vmMobileLiveDataGetValueNotEmpty) {
            // read !(vm.mobileLiveData.getValue().isEmpty()) && !(vm.verifyCodeLiveData.getValue().isEmpty())
            btnLoginEnabled = vmVerifyCodeLiveDataGetValueNotEmpty;
        }

        if ((dirtyFlags & 0x1dL) != 0) {
            this.btnLogin.setEnabled(btnLoginEnabled);
        }
        // Listeners, text watchers and the phoneFormat call are installed only on a full
        // invalidate, not on every value change.
        if ((dirtyFlags & 0x10L) != 0) {
            this.btnLogin.setOnClickListener(mCallback2);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCodeandroidTextAttrChanged);
            com.lorvinix.basic.adapter.MyBindingAdapterKt.phoneFormat(this.mboundView1, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            this.mboundView3.setOnClickListener(mCallback1);
        }
        // Pushing LiveData text into the inputs closes the two-way loop begun by the inverse
        // handlers above.
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, vmVerifyCodeLiveDataGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmMobileLiveDataGetValue);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            this.mboundView3.setEnabled(mboundView3Enabled);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mboundView3Text);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to each click listener in the constructor; clicks are ignored
        // while vm is null.
        switch(sourceId) {
            case 2: {
                // vm.login()
                com.weltario.school.module.login.LoginViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.login();
                }
                break;
            }
            case 1: {
                // vm.sendSms()
                com.weltario.school.module.login.LoginViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.sendSms();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.mobileLiveData
        flag 1 (0x2L): vm.countLiveEvent
        flag 2 (0x4L): vm.verifyCodeLiveData
        flag 3 (0x8L): vm
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): vm.countLiveEvent.getValue() != 0
        flag 6 (0x40L): vm.countLiveEvent.getValue() == 0
        flag 7 (0x80L): vm.mobileLiveData.getValue().isEmpty()
        flag 8 (0x100L): !(vm.mobileLiveData.getValue().isEmpty())
        flag 9 (0x200L): vm.countLiveEvent.getValue() != 0, countdown text
        flag 10 (0x400L): vm.countLiveEvent.getValue() == 0, send text
    flag mapping end*/
}
