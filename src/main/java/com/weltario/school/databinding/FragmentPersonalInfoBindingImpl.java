/*
 * Fills FragmentPersonalInfoBinding and copies a UserBean into the profile rows. mapBindings fills
 * ten slots: the NestedScrollView root at 0, the avatar image at 1, six XItemView rows at 2 to 7,
 * and the two id'd views at 8 and 9. setData stores the bean, sets dirty bit 0 and requests a
 * rebind, while invalidateAll sets bit 1. executeBindings reads and clears the mask under a lock,
 * then loads the avatar and sets each row's content string whenever either bit is set.
 */
package com.weltario.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltario.school.R;

public class FragmentPersonalInfoBindingImpl extends FragmentPersonalInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only these two views have ids; slots 1 to 7 are views found by mapBindings without an
        // id.
        sViewsWithIds.put(R.id.flPortrait, 8);
        sViewsWithIds.put(R.id.vChangePassword, 9);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.utils.widget.ImageFilterView mboundView1;

    public FragmentPersonalInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 covers slots 0 to 9: the root, the image, the six expression rows and the two
        // id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentPersonalInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base parameter order: flPortrait 8, vAddress 5, vBirthday 4,
        // vChangePassword 9, vEmail 6, vNickname 2, vSex 3, vWx 7.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (com.lorvinix.basic.widget.XItemView) bindings[5]
            , (com.lorvinix.basic.widget.XItemView) bindings[4]
            , (com.lorvinix.basic.widget.XItemView) bindings[9]
            , (com.lorvinix.basic.widget.XItemView) bindings[6]
            , (com.lorvinix.basic.widget.XItemView) bindings[2]
            , (com.lorvinix.basic.widget.XItemView) bindings[3]
            , (com.lorvinix.basic.widget.XItemView) bindings[7]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // mapBindings finds views that lack an id by their tag, so the tags are cleared once the
        // views are mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1];
        this.mboundView1.setTag(null);
        // vChangePassword and flPortrait were found by id, so only the bound rows have their tags
        // cleared here.
        this.vAddress.setTag(null);
        this.vBirthday.setTag(null);
        this.vEmail.setTag(null);
        this.vNickname.setTag(null);
        this.vSex.setTag(null);
        this.vWx.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) means rebind everything; the 0x3 test in executeBindings treats it
                // like a data change.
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
        // Id 2 is the data variable, and this is the same id that setData reports through
        // notifyPropertyChanged.
        if (2 == variableId) {
            setData((com.lorvinix.basic.bean.UserBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.lorvinix.basic.bean.UserBean Data) {
        // The field is written before the flag is set, so the pass that the flag triggers reads
        // the new bean.
        this.mData = Data;
        synchronized(this) {
            // The OR keeps any pending bit 1; for example, a mask of 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // This notifies listeners of property id 2; the rebind of this binding's own views is
        // requested on the next line.
        notifyPropertyChanged(2);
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
            // The mask is copied and cleared under the lock, so a setData call during the view
            // updates sets a fresh bit and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvinix.basic.bean.UserBean data = mData;
        java.lang.String dataAvatarUrl = null;
        // XItemView.setContentString takes a non-null String, so unset rows show "".
        java.lang.String dataNickName = "";
        java.lang.String dataGenderStr = "";
        java.lang.String dataBirthday = "";
        java.lang.String dataLanguage = "";
        java.lang.String dataUserEmail = "";
        java.lang.String dataOpenidJavaLangObjectNullDataOpenidIsEmpty = "";

        // Both known bits fall inside 0x3; for example, after setData only, the mask is 0x1, 0x1 &
        // 0x3 = 0x1 and the rows are refreshed.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null bean leaves every row at "" and the avatar URL at null, so the screen is
                // blanked rather than left unchanged.
                if (data != null) {
                    // read data.avatarUrl
                    dataAvatarUrl = data.getAvatarUrl();
                    // read data.nickName
                    dataNickName = data.getNickName();
                    // read data.genderStr
                    dataGenderStr = data.getGenderStr();
                    // read data.birthday
                    dataBirthday = data.getBirthday();
                    // read data.language
                    dataLanguage = data.getLanguage();
                    // read data.userEmail
                    dataUserEmail = data.getUserEmail();
                    // read (data.openid == null || data.openid.isEmpty()) ? "未绑定" : "已绑定"
                    dataOpenidJavaLangObjectNullDataOpenidIsEmpty = ((data.getOpenid()) == (null) || data.getOpenid().isEmpty()) ? ("未绑定") : ("已绑定");
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Both drawable arguments are null, so loadImage receives no placeholder or error
            // image.
            com.lorvinix.basic.adapter.MyBindingAdapterKt.loadImage(this.mboundView1, dataAvatarUrl, (android.graphics.drawable.Drawable)null, (android.graphics.drawable.Drawable)null);
            this.vAddress.setContentString(dataLanguage);
            this.vBirthday.setContentString(dataBirthday);
            this.vEmail.setContentString(dataUserEmail);
            this.vNickname.setContentString(dataNickName);
            this.vSex.setContentString(dataGenderStr);
            // vWx shows the first fixed label when openid is null or empty, and the second label
            // otherwise.
            this.vWx.setContentString(dataOpenidJavaLangObjectNullDataOpenidIsEmpty);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
