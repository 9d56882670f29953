/*
 * Binds a course details model to the combo variant of the course details layout. The constructor
 * maps 24 view slots, passes typed references to the parent class and schedules a first pass.
 * executeBindings shows the banner, title, study count and price label. When buttonType is 2 it
 * passes true to isGone for the bottom menu and one unnamed view. setData and invalidateAll set
 * bits in mDirtyFlags, and executeBindings takes and clears those bits under the same lock.
 */
package com.weltario.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weltario.school.R;

public class FragmentCourseDetailsComboBindingImpl extends FragmentCourseDetailsComboBinding {

    /**
     * Null because this layout includes no other bound layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * ID-only views fill slots 7 to 23; slots 0 to 6 are the root and the views with binding
     * expressions.
     */
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mboundView0;
    /**
     * Unnamed view that is hidden together with llBottomMenu when buttonType is 2.
     */
    private final android.view.View mboundView5;
    /**
     * All bits set at first, so the binding counts as pending until the first pass clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mNestedScrollView, 7);
        sViewsWithIds.put(R.id.tvCoursePrice, 8);
        sViewsWithIds.put(R.id.ivCollect, 9);
        sViewsWithIds.put(R.id.vAttribute, 10);
        sViewsWithIds.put(R.id.tvInfo, 11);
        sViewsWithIds.put(R.id.mWebView, 12);
        sViewsWithIds.put(R.id.tvInclude, 13);
        sViewsWithIds.put(R.id.rvInclude, 14);
        sViewsWithIds.put(R.id.flToolbar, 15);
        sViewsWithIds.put(R.id.ivBack1, 16);
        sViewsWithIds.put(R.id.radio1, 17);
        sViewsWithIds.put(R.id.radio2, 18);
        sViewsWithIds.put(R.id.radio3, 19);
        sViewsWithIds.put(R.id.ivShare, 20);
        sViewsWithIds.put(R.id.flToolbar2, 21);
        sViewsWithIds.put(R.id.ivShare2, 22);
        sViewsWithIds.put(R.id.btnBuy, 23);
    }

    public FragmentCourseDetailsComboBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 24 slots: the highest index used, 23, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private FragmentCourseDetailsComboBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the view types in the layout, and the argument order must match the
        // parent constructor's parameters. The 0 means no observable fields, so onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[23]
                , (android.widget.FrameLayout) bindings[15]
                , (android.widget.FrameLayout) bindings[21]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[16]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[20]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
                , (android.widget.LinearLayout) bindings[6]
                , (androidx.core.widget.NestedScrollView) bindings[7]
                , (android.webkit.WebView) bindings[12]
                , (android.widget.RadioButton) bindings[17]
                , (android.widget.RadioButton) bindings[18]
                , (android.widget.RadioButton) bindings[19]
                , (androidx.recyclerview.widget.RecyclerView) bindings[14]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (com.lorvinix.basic.widget.XItemView) bindings[10]
        );
        this.ivLogo.setTag(null);
        this.llBottomMenu.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.tvPriceType.setTag(null);
        this.tvStudyCount.setTag(null);
        this.tvTitle.setTag(null);
        // Tags the root with this binding so bind on the same view returns it.
        setRootTag(root);
        // Schedules a first pass with bit 0x2, so defaults are applied even if no model is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone passes the 0x3 test in executeBindings, so assigning is enough.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Only variable ID 2 is known here; every other ID returns false.
        boolean variableSet = true;
        // 2 is the id of the data variable
        if (2 == variableId) {
            setData((com.weltario.school.module.course.entity.CourseDetailsEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.weltario.school.module.course.entity.CourseDetailsEntity Data) {
        this.mData = Data;
        synchronized (this) {
            // OR keeps a full refresh that is still pending.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 2 before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change made during this pass
            // sets a new bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int Data0StudyNum = 0;
        com.weltario.school.module.course.entity.CourseDetailsEntity.BaseInfoEntity Data0 = null;
        java.lang.String TextViewTextJavaLangStringFormatS = null;
        boolean Data0ButtonTypeInt2 = false;
        com.weltario.school.module.course.entity.CourseDetailsEntity Data = mData;
        int Data0ButtonType = 0;
        java.lang.String Data0ComboTypeInt0Str = null;
        int Data0ComboType = 0;
        java.lang.String Data0Name = null;
        boolean Data0ComboTypeInt0 = false;
        java.lang.String Data0BannerImg = null;

        if ((dirtyFlags & 0x3L) != 0) {



            // A null model leaves Data0 null, so buttonType and comboType read as 0 and the
            // strings stay null.
            if (Data != null) {
                // read Data.baseInfo
                Data0 = Data.getBaseInfo();
            }


            if (Data0 != null) {
                // read Data.baseInfo.buttonType
                Data0ButtonType = Data0.getButtonType();
                // read Data.baseInfo.studyNum
                Data0StudyNum = Data0.getStudyNum();
                // read Data.baseInfo.comboType
                Data0ComboType = Data0.getComboType();
                // read Data.baseInfo.name
                Data0Name = Data0.getName();
                // read Data.baseInfo.bannerImg
                Data0BannerImg = Data0.getBannerImg();
            }


            // read (Data.baseInfo.buttonType == 2)
            Data0ButtonTypeInt2 = (Data0ButtonType) == (2);
            // read String.format("%s人在学", Data.baseInfo.studyNum)
            TextViewTextJavaLangStringFormatS = java.lang.String.format("%s人在学", Data0StudyNum);
            // read (Data.baseInfo.comboType == 0)
            Data0ComboTypeInt0 = (Data0ComboType) == (0);

            // Marks the chosen price-label case in the local flags: 0x8 when comboType is 0, 0x4
            // otherwise.
            if ((dirtyFlags & 0x3L) != 0) {
                if (Data0ComboTypeInt0) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read (Data.baseInfo.comboType == 0) ? ("¥ ") : ("套餐价¥ ")
            Data0ComboTypeInt0Str = (Data0ComboTypeInt0) ? ("¥ ") : ("套餐价¥ ");
        }
        // Views are written only when a 0x1 or 0x2 bit was taken, after all values are ready.
        if ((dirtyFlags & 0x3L) != 0) {

            // The null drawables give loadImage no placeholder or error image.
            com.lorvinix.basic.adapter.MyBindingAdapterKt.loadImage(this.ivLogo, Data0BannerImg, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null);
            // The same flag goes to both views, so they always change together.
            com.lorvinix.basic.adapter.MyBindingAdapterKt.isGone(this.llBottomMenu, Data0ButtonTypeInt2);
            com.lorvinix.basic.adapter.MyBindingAdapterKt.isGone(this.mboundView5, Data0ButtonTypeInt2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPriceType, Data0ComboTypeInt0Str);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStudyCount, TextViewTextJavaLangStringFormatS);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, Data0Name);
        }
    }
}
