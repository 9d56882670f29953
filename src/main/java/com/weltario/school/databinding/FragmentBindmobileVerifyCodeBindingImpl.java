/*
 * Binds a verification-code form to a BindMobileVerifyCodeViewModel in both directions. Typing
 * into the edit text is pushed by verifyCodeTextAttrChanged into the view model's code LiveData.
 * Changes to that LiveData or to the countdown LiveData set bits in mDirtyFlags through
 * onFieldChange and schedule a rebind. executeBindings then takes and clears those bits under the
 * lock. It spreads the code over six boxes, marks the box at the current code length with a cursor
 * and the primary color, and makes the send label either a countdown or an enabled send text. The
 * low four bits record what changed (countdown, code, view model, full refresh); higher bits
 * record which branch each derived value took within one pass.
 */
package com.weltario.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.weltario.school.R;
import com.weltario.school.module.bindmobileverifycode.BindMobileVerifyCodeViewModel;

public class FragmentBindmobileVerifyCodeBindingImpl extends FragmentBindmobileVerifyCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by id. tvMobile goes into slot
        // 9 of the bindings array, after slots 0 to 8, which are filled from the views the layout
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvMobile, 9);
    }
    // views
    @NonNull
    private final AppCompatEditText mboundView7;
    @NonNull
    private final LinearLayout rootLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener verifyCodeTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change once the watcher is installed. It copies the edit text's
        // current text into the view model's code LiveData and does nothing if the view model or
        // that LiveData is null. The new value then comes back through onFieldChange as bit 0x2,
        // which redraws the six boxes.
        @Override
        public void onChange() {
            // Inverse of vm.getVerifyCodeLiveData().getValue()
            //         is vm.getVerifyCodeLiveData().setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(FragmentBindmobileVerifyCodeBindingImpl.this.mboundView7);
            BindMobileVerifyCodeViewModel vm = FragmentBindmobileVerifyCodeBindingImpl.this.mVm;
            if (vm != null) {
                MutableLiveData<String> vmVerifyCodeLiveData = vm.getVerifyCodeLiveData();
                if (vmVerifyCodeLiveData != null) {
                    vmVerifyCodeLiveData.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated tree and fills a 10-slot array, which the private constructor
     * then unpacks by slot number.
     */
    public FragmentBindmobileVerifyCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentBindmobileVerifyCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData slots this binding observes: slot 0 for the countdown
        // and slot 1 for the code, matching updateLiveDataRegistration and onFieldChange. The
        // casts must follow the base constructor's parameter order.
        super(bindingComponent, root, 2
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            );
        this.mboundView7 = (AppCompatEditText) bindings[7];
        // Each view taken from a tagged slot has its binding tag cleared once it is captured.
        this.mboundView7.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCode1.setTag(null);
        this.tvCode2.setTag(null);
        this.tvCode3.setTag(null);
        this.tvCode4.setTag(null);
        this.tvCode5.setTag(null);
        this.tvCode6.setTag(null);
        this.tvSendCode.setTag(null);
        // Links this binding to the root view so the binding can later be found from that view.
        setRootTag(root);
        // Sets the full-refresh bit so that the first pass reads every value and installs the text
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 replaces whatever bits were pending. It still passes every mask tested in
                // executeBindings (0xf, 0xd, 0xe and 0x8), so one pass rewrites every view.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 5, the view model, is stored; any other id returns false.
        if (5 == variableId) {
            setVm((BindMobileVerifyCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable BindMobileVerifyCodeViewModel Vm) {
        // The reference is stored before bit 0x4 is set, so the pass that requestRebind schedules
        // reads the new view model. Bit 0x4 lies in both 0xd and 0xe, so both the countdown and
        // the code are re-read.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the countdown, 1 for
        // the code. Returning true asks the base class to schedule a rebind; an unknown slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCountLiveEvent((MutableLiveData<Long>) object, fieldId);
            case 1 :
                return onChangeVmVerifyCodeLiveData((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCountLiveEvent(MutableLiveData<Long> VmCountLiveEvent, int fieldId) {
        // Only fieldId 0 is acted on. It sets bit 0x1, which lies only in mask 0xd and so
        // refreshes just the send label.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmVerifyCodeLiveData(MutableLiveData<String> VmVerifyCodeLiveData, int fieldId) {
        // Bit 0x2 lies only in mask 0xe, so a code change refreshes the edit text and the six
        // boxes but not the send label.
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
        // Flags are copied and cleared under the lock. Changes that arrive during this pass set
        // fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindMobileVerifyCodeViewModel vm = mVm;
        MutableLiveData<Long> vmCountLiveEvent = null;
        Long vmCountLiveEventGetValue = null;
        boolean vmCountFinish = false;
        MutableLiveData<String> vmVerifyCodeLiveData = null;
        String vmVerifyCodeLiveDataGetValue = null;
        int codeLength = 0;
        boolean codeLength0 = false;
        boolean codeLength1 = false;
        boolean codeLength2 = false;
        boolean codeLength3 = false;
        boolean codeLength4 = false;
        boolean codeLength5 = false;
        int tvCode1Color = 0;
        int tvCode2Color = 0;
        int tvCode3Color = 0;
        int tvCode4Color = 0;
        int tvCode5Color = 0;
        int tvCode6Color = 0;
        String tvCode1Text = null;
        String tvCode2Text = null;
        String tvCode3Text = null;
        String tvCode4Text = null;
        String tvCode5Text = null;
        String tvCode6Text = null;
        String tvSendCodeText = null;

        // 0xf is any of the four change bits; all derived values are computed only inside this
        // block.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is countdown (0x1) plus view model (0x4) plus full refresh (0x8), the only
            // changes that can alter the countdown.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.countLiveEvent
                        vmCountLiveEvent = vm.getCountLiveEvent();
                    }
                    // Registering on every such pass moves the observer to the current LiveData,
                    // or drops it when that LiveData is null, so a replaced view model is
                    // followed.
                    updateLiveDataRegistration(0, vmCountLiveEvent);

                    if (vmCountLiveEvent != null) {
                        // read vm.countLiveEvent.getValue()
                        vmCountLiveEventGetValue = vmCountLiveEvent.getValue();
                    }

                    // read (vm.countLiveEvent.getValue()) == (0L)
                    vmCountFinish = (ViewDataBinding.safeUnbox(vmCountLiveEventGetValue)) == (0L);
                // safeUnbox turns a null count into 0, so a missing value counts as finished; for
                // example, with no view model the send label shows send and is enabled. Bit 0x80
                // marks the finished branch and 0x40 the running one; only 0x40 is read later.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (vmCountFinish) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }

            // 0xe is code (0x2) plus view model plus full refresh, the only changes that can alter
            // the boxes.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (vm != null) {
                        // read vm.verifyCodeLiveData
                        vmVerifyCodeLiveData = vm.getVerifyCodeLiveData();
                    }
                    updateLiveDataRegistration(1, vmVerifyCodeLiveData);

                    if (vmVerifyCodeLiveData != null) {
                        // read vm.verifyCodeLiveData.getValue()
                        vmVerifyCodeLiveDataGetValue = vmVerifyCodeLiveData.getValue();
                    }

                // A null code leaves codeLength at 0, so the first box gets the cursor.
                if (vmVerifyCodeLiveDataGetValue != null) {
                    // read vm.verifyCodeLiveData.getValue().length()
                    codeLength = vmVerifyCodeLiveDataGetValue.length();
                }

                    // For lengths 0 to 5 exactly one of these six is true. For 6 or more all are
                    // false, so no box gets the cursor and all six show characters.
                    codeLength2 = (codeLength) == (2);
                    codeLength3 = (codeLength) == (3);
                    codeLength4 = (codeLength) == (4);
                    codeLength0 = (codeLength) == (0);
                    codeLength5 = (codeLength) == (5);
                    codeLength1 = (codeLength) == (1);

                // Each test sets a pair of branch bits: the higher pair when that box holds the
                // cursor, the lower pair when it shows a character. The character bits for boxes 1
                // to 6 are 0x400000, 0x10000000, 0x4000, 0x4000000, 0x100 and 0x40000.
                if ((dirtyFlags & 0xeL) != 0) {
                    if (codeLength2) {
                            dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (codeLength3) {
                            dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (codeLength4) {
                            dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (codeLength0) {
                            dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (codeLength5) {
                            dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (codeLength1) {
                            dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000000L;
                    }
                }

                // the box for the next digit to enter is highlighted
                if (codeLength2) {
                        // Box n gets colorPrimary when the code has n-1 characters. For example,
                        // code "12" colors box 3 and leaves the other five in textColorPrimary.
                        tvCode3Color = getColorFromResource(tvCode3, R.color.colorPrimary);
                }
                else {
                        tvCode3Color = getColorFromResource(tvCode3, R.color.textColorPrimary);
                }
                if (codeLength3) {
                        tvCode4Color = getColorFromResource(tvCode4, R.color.colorPrimary);
                }
                else {
                        tvCode4Color = getColorFromResource(tvCode4, R.color.textColorPrimary);
                }
                if (codeLength4) {
                        tvCode5Color = getColorFromResource(tvCode5, R.color.colorPrimary);
                }
                else {
                        tvCode5Color = getColorFromResource(tvCode5, R.color.textColorPrimary);
                }
                if (codeLength0) {
                        tvCode1Color = getColorFromResource(tvCode1, R.color.colorPrimary);
                }
                else {
                        tvCode1Color = getColorFromResource(tvCode1, R.color.textColorPrimary);
                }
                if (codeLength5) {
                        tvCode6Color = getColorFromResource(tvCode6, R.color.colorPrimary);
                }
                else {
                        tvCode6Color = getColorFromResource(tvCode6, R.color.textColorPrimary);
                }
                if (codeLength1) {
                        tvCode2Color = getColorFromResource(tvCode2, R.color.colorPrimary);
                }
                else {
                        tvCode2Color = getColorFromResource(tvCode2, R.color.textColorPrimary);
                }
            }
        }

        // 0x14444100 is the OR of the six character bits, so the char array is built only when at
        // least one box shows a character.
        if ((dirtyFlags & 0x14444100L) != 0) {
            // read vm.verifyCodeLiveData.getValue().toCharArray()
            char[] vmVerifyCode = null;
            if (vmVerifyCodeLiveDataGetValue != null) {
                vmVerifyCode = vmVerifyCodeLiveDataGetValue.toCharArray();
            }

            // getFromArray returns the char 0 for an index past the end of the array. With code
            // "12", boxes 4 to 6 therefore get a one-character string holding that zero char
            // instead of throwing.
            if ((dirtyFlags & 0x40000L) != 0) {
                // read String.valueOf(vm.verifyCodeLiveData.getValue().toCharArray()[5])
                tvCode6Text = String.valueOf(vmVerifyCode != null ? getFromArray(vmVerifyCode, 5) : '\0');
            }
            if ((dirtyFlags & 0x10000000L) != 0) {
                // read String.valueOf(vm.verifyCodeLiveData.getValue().toCharArray()[1])
                tvCode2Text = String.valueOf(vmVerifyCode != null ? getFromArray(vmVerifyCode, 1) : '\0');
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                // read String.valueOf(vm.verifyCodeLiveData.getValue().toCharArray()[2])
                tvCode3Text = String.valueOf(vmVerifyCode != null ? getFromArray(vmVerifyCode, 2) : '\0');
            }
            if ((dirtyFlags & 0x4000000L) != 0) {
                // read String.valueOf(vm.verifyCodeLiveData.getValue().toCharArray()[3])
                tvCode4Text = String.valueOf(vmVerifyCode != null ? getFromArray(vmVerifyCode, 3) : '\0');
            }
            if ((dirtyFlags & 0x400000L) != 0) {
                // read String.valueOf(vm.verifyCodeLiveData.getValue().toCharArray()[0])
                tvCode1Text = String.valueOf(vmVerifyCode != null ? getFromArray(vmVerifyCode, 0) : '\0');
            }
            if ((dirtyFlags & 0x100L) != 0) {
                // read String.valueOf(vm.verifyCodeLiveData.getValue().toCharArray()[4])
                tvCode5Text = String.valueOf(vmVerifyCode != null ? getFromArray(vmVerifyCode, 4) : '\0');
            }
        }

        // 0x40 is set only in a pass that re-read the countdown and found it non-zero. For
        // example, a value of 42 is formatted into count_down.
        if ((dirtyFlags & 0x40L) != 0) {
            tvSendCodeText = tvSendCode.getResources().getString(R.string.count_down, vmCountLiveEventGetValue);
        }
        // When the countdown is finished, the send text replaces the countdown text. The else
        // branch runs only when no 0xd bit is set, and then the label is not written below.
        if ((dirtyFlags & 0xdL) != 0) {
            if (vmCountFinish) {
                tvSendCodeText = tvSendCode.getResources().getString(R.string.send);
            }
        }
        else {
            tvSendCodeText = null;
        }

        // The cursor box's character bit is clear, so no character was read for it above; it gets
        // "|" here. For example, code "12" gives box 1 "1", box 2 "2", box 3 "|".
        if ((dirtyFlags & 0xeL) != 0) {
            // the box for the next digit shows a cursor
            if (codeLength4) {
                tvCode5Text = "|";
            }
            if (codeLength2) {
                tvCode3Text = "|";
            }
            if (codeLength5) {
                tvCode6Text = "|";
            }
            if (codeLength0) {
                tvCode1Text = "|";
            }
            if (codeLength3) {
                tvCode4Text = "|";
            }
            if (codeLength1) {
                tvCode2Text = "|";
            }
        }
        else {
            // Reached only when no code-related bit is set, and then the boxes are not written
            // below either.
            tvCode1Text = null;
            tvCode2Text = null;
            tvCode3Text = null;
            tvCode4Text = null;
            tvCode5Text = null;
            tvCode6Text = null;
        }

        if ((dirtyFlags & 0xeL) != 0) {
            // TextViewBindingAdapter.setText returns early when the text already matches. Writing
            // the user's own typing back therefore does not disturb the field or loop through the
            // watcher.
            TextViewBindingAdapter.setText(this.mboundView7, vmVerifyCodeLiveDataGetValue);
            TextViewBindingAdapter.setText(this.tvCode1, tvCode1Text);
            this.tvCode1.setTextColor(tvCode1Color);
            TextViewBindingAdapter.setText(this.tvCode2, tvCode2Text);
            this.tvCode2.setTextColor(tvCode2Color);
            TextViewBindingAdapter.setText(this.tvCode3, tvCode3Text);
            this.tvCode3.setTextColor(tvCode3Color);
            TextViewBindingAdapter.setText(this.tvCode4, tvCode4Text);
            this.tvCode4.setTextColor(tvCode4Color);
            TextViewBindingAdapter.setText(this.tvCode5, tvCode5Text);
            this.tvCode5.setTextColor(tvCode5Color);
            TextViewBindingAdapter.setText(this.tvCode6, tvCode6Text);
            this.tvCode6.setTextColor(tvCode6Color);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The watcher is attached only on a full refresh, which the constructor's
            // invalidateAll provides; later passes leave it in place.
            TextViewBindingAdapter.setTextWatcher(this.mboundView7, null, null, null, verifyCodeTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The send label is clickable only when the countdown reads 0 or is null.
            this.tvSendCode.setEnabled(vmCountFinish);
            TextViewBindingAdapter.setText(this.tvSendCode, tvSendCodeText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
