/*
 * Implements the live detail binding, which writes fields of a LiveItemEntity2 into six views.
 * setData registers the object for change callbacks, stores it, sets dirty bit 0x1 and requests a
 * rebind. A change callback with field id 0 sets the same bit through onChangeData.
 * executeBindings takes a snapshot of the flags and clears them. When bit 0x1 or 0x2 is set, it
 * reads the data fields and pushes them into the logo, the portrait, the start-time text, the
 * playing label, the teacher name and the title.
 */
package com.weltario.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltario.school.R;

public class FragmentLiveDetailBindingImpl extends FragmentLiveDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Id lookups start at slot 7 because slots 0 to 6 go to the root and the six views that
        // receive data. For example, ivLogo is slot 1, tvPlaying 2 and mboundView6 6.
        sViewsWithIds.put(R.id.mNestedScrollView, 7);
        sViewsWithIds.put(R.id.tvTime, 8);
        sViewsWithIds.put(R.id.textView, 9);
        sViewsWithIds.put(R.id.flWebView, 10);
        sViewsWithIds.put(R.id.flToolbar, 11);
        sViewsWithIds.put(R.id.ivBack1, 12);
        sViewsWithIds.put(R.id.flToolbar2, 13);
        sViewsWithIds.put(R.id.btnOption, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView6;

    public FragmentLiveDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 14 make 15 entries: seven views found by binding tag and eight found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentLiveDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because only the data object is observed, at local field 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // Each view that receives data has its tag cleared once mapping has located it.
        this.ivLogo.setTag(null);
        this.ivTeacherPortrait.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvPlaying.setTag(null);
        this.tvTeacherName.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind. executeBindings tests mask 0x3, so the first pass
                // writes the views even while data is still null.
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
        // Variable id 2 is the id that setData reports through notifyPropertyChanged. Any other id
        // is rejected with false.
        if (2 == variableId) {
            setData((com.weltario.school.entity.LiveItemEntity2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.weltario.school.entity.LiveItemEntity2 Data) {
        // Registers Data at local field 0, so its change notifications reach onFieldChange. The
        // earlier object's registration is replaced.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that property 2 has changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only registered slot, so only changes to the data object
                // are handled here.
                return onChangeData((com.weltario.school.entity.LiveItemEntity2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.weltario.school.entity.LiveItemEntity2 Data, int fieldId) {
        // Only field id 0 marks the data dirty. Any other field id returns false and leaves the
        // views as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // These defaults are what reach the views when data is null: text and image URLs stay null
        // and liveStatus stays 0.
        long dirtyFlags = 0;
        int dataLiveStatus = 0;
        boolean dataLiveStatusNot1 = false;
        java.lang.String dataImgUrl = null;
        java.lang.String dataStartTime = null;
        java.lang.String dataTeacherName = null;
        java.lang.String dataCoverUrl = null;
        java.lang.String dataName = null;
        com.weltario.school.entity.LiveItemEntity2 data = mData;

        synchronized(this) {
            // The flags are read and reset under the lock. A setData call that arrives while
            // binding is running sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {



                // With null data none of the getters run, so each view receives null or the result
                // of status 0.
                if (data != null) {
                    // read data.imgUrl
                    dataImgUrl = data.getImgUrl();
                    // read data.startTime
                    dataStartTime = data.getStartTime();
                    // read data.teacherName
                    dataTeacherName = data.getTeacherName();
                    // read data.coverUrl
                    dataCoverUrl = data.getCoverUrl();
                    // read data.name
                    dataName = data.getName();
                    // read data.liveStatus
                    dataLiveStatus = data.getLiveStatus();
                }


                // read data.liveStatus != 1
                dataLiveStatusNot1 = (dataLiveStatus) != (1);
        }
        // When liveStatus is 1, isGone receives false for tvPlaying. Any other status receives
        // true, and so does null data, because the status stays 0.
        if ((dirtyFlags & 0x3L) != 0) {

            // Both images are loaded with null as the two Drawable arguments.
            com.lorvinix.basic.adapter.MyBindingAdapterKt.loadImage(this.ivLogo, dataCoverUrl, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null);
            com.lorvinix.basic.adapter.MyBindingAdapterKt.loadImage(this.ivTeacherPortrait, dataImgUrl, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null);
            // The unnamed TextView in slot 6 shows startTime.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataStartTime);
            com.lorvinix.basic.adapter.MyBindingAdapterKt.isGone(this.tvPlaying, dataLiveStatusNot1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeacherName, dataTeacherName);
            // Sets the title text from data.name, or to null when data is absent.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dataName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
