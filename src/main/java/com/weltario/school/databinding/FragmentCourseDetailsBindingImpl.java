/*
 * Binds a course details model to the course details fragment layout. The constructor maps the
 * inflated view tree into one array, hands typed view references to the parent class and schedules
 * a first pass. executeBindings then copies the banner, title, study count, price label and
 * first-teacher fields into those views, and sets the visibility flags for the teacher views.
 * setData and invalidateAll share the mDirtyFlags bits with executeBindings under a lock: bit 0x1
 * means a new model, and bit 0x2 means a full refresh.
 */
package com.weltario.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weltario.school.R;

public class FragmentCourseDetailsBindingImpl extends FragmentCourseDetailsBinding {

    /**
     * Stays null because the layout includes no other bound layouts, so mapBindings creates no
     * nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view ID that has no binding expression to its slot in the bindings array, from 11
     * up to 34; the lower slots hold the root and the views carrying binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root FrameLayout, kept only so its tag can be cleared; the parent class has no field for it.
     */
    private final FrameLayout mboundView0;
    /**
     * Unnamed view whose visibility follows whether a first teacher exists.
     */
    private final android.view.View mboundView5;
    private final FrameLayout mboundView6;
    /**
     * Starts with every bit set, so hasPendingBindings reports work even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mNestedScrollView, 11);
        sViewsWithIds.put(R.id.tvCoursePrice, 12);
        sViewsWithIds.put(R.id.ivCollect, 13);
        sViewsWithIds.put(R.id.vAttribute, 14);
        sViewsWithIds.put(R.id.tvInfo, 15);
        sViewsWithIds.put(R.id.flWebView, 16);
        sViewsWithIds.put(R.id.tvChapters, 17);
        sViewsWithIds.put(R.id.rvCourse, 18);
        sViewsWithIds.put(R.id.flAllNode, 19);
        sViewsWithIds.put(R.id.btnAllNode, 20);
        sViewsWithIds.put(R.id.tvRecommend, 21);
        sViewsWithIds.put(R.id.rvRecommend, 22);
        sViewsWithIds.put(R.id.flToolbar, 23);
        sViewsWithIds.put(R.id.ivBack1, 24);
        sViewsWithIds.put(R.id.radio1, 25);
        sViewsWithIds.put(R.id.radio2, 26);
        sViewsWithIds.put(R.id.radio3, 27);
        sViewsWithIds.put(R.id.radio5, 28);
        sViewsWithIds.put(R.id.ivShare, 29);
        sViewsWithIds.put(R.id.flToolbar2, 30);
        sViewsWithIds.put(R.id.ivShare2, 31);
        sViewsWithIds.put(R.id.tvExam, 32);
        sViewsWithIds.put(R.id.tvGetData, 33);
        sViewsWithIds.put(R.id.btnBuy, 34);
    }

    public FragmentCourseDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 35 is the slot count: the highest slot index used, 34, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    private FragmentCourseDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot, or inflation fails with a
        // ClassCastException. The 0 means no observable fields are tracked, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[20]
                , (com.google.android.material.button.MaterialButton) bindings[34]
                , (android.widget.FrameLayout) bindings[19]
                , (android.widget.FrameLayout) bindings[23]
                , (android.widget.FrameLayout) bindings[30]
                , (android.widget.FrameLayout) bindings[16]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[24]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[29]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.core.widget.NestedScrollView) bindings[11]
                , (android.widget.RadioButton) bindings[25]
                , (android.widget.RadioButton) bindings[26]
                , (android.widget.RadioButton) bindings[27]
                , (android.widget.RadioButton) bindings[28]
                , (androidx.recyclerview.widget.RecyclerView) bindings[18]
                , (androidx.recyclerview.widget.RecyclerView) bindings[22]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[4]
                , (com.weltario.school.weight.MixtureTextView3) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[3]
                , (com.lorvinix.basic.widget.XItemView) bindings[14]
                , (com.google.android.material.button.MaterialButton) bindings[10]
        );
        // Drops the tag each bound view carried in the layout, now that the view is held in its
        // field.
        this.ivLogo.setTag(null);
        this.ivTeacherPortrait.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.tvPriceType.setTag(null);
        this.tvStudyCount.setTag(null);
        this.tvTeacherDesc.setTag(null);
        this.tvTeacherName.setTag(null);
        this.tvTitle.setTag(null);
        this.vMoreTeachers.setTag(null);
        // Stores this binding on the root view so later bind calls on the same view can find it.
        setRootTag(root);
        // Sets bit 0x2 and schedules the first pass, so the views get their default values even if
        // setData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x2 alone is enough to pass the 0x3 test in
            // executeBindings.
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
        // Null is accepted; executeBindings then falls back to null text and zero numbers.
        this.mData = Data;
        synchronized (this) {
            // OR keeps a pending 0x2 refresh that has not run yet.
            mDirtyFlags |= 0x1L;
        }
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
        // Copies and resets the flags under the lock, so a setData call made while views are being
        // updated sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Data0BannerImg = null;
        int Data0StudyNum = 0;
        int Data0ComboType = 0;
        boolean Data0ComboTypeInt0 = false;
        boolean TeachersSizeAtMost1 = false;
        boolean FirstTeacherIsNull = false;
        int TeachersSize = 0;
        java.lang.String TextViewTextJavaLangStringFormatS = null;
        java.lang.String PriceTypeText = null;
        com.weltario.school.module.course.entity.CourseDetailsEntity Data = mData;
        java.lang.String Data0Name = null;
        java.lang.String FirstTeacherImg = null;
        java.lang.String FirstTeacherName = null;
        java.lang.String FirstTeacherTitle = null;
        com.weltario.school.module.course.entity.CourseDetailsEntity.BaseInfoEntity Data0 = null;
        java.util.List<com.weltario.school.entity.TeacherEntity> DataTeachers = null;
        com.weltario.school.entity.TeacherEntity FirstTeacher = null;

        // The 0x3 mask covers both a new model and a full refresh, so either one recomputes every
        // value.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null model, Data0 and DataTeachers stay null and every derived value below
            // keeps its default.
            if (Data != null) {
                // read Data.baseInfo
                Data0 = Data.getBaseInfo();
                // read Data.teachers
                DataTeachers = Data.getTeachers();
            }


            if (Data0 != null) {
                // read Data.baseInfo.studyNum
                Data0StudyNum = Data0.getStudyNum();
                // read Data.baseInfo.name
                Data0Name = Data0.getName();
                // read Data.baseInfo.bannerImg
                Data0BannerImg = Data0.getBannerImg();
                // read Data.baseInfo.comboType
                Data0ComboType = Data0.getComboType();
            }
            // getFromList returns null for an index outside the list, so an empty teacher list
            // gives a null FirstTeacher rather than an exception.
            if (DataTeachers != null) {
                // read Data.teachers.size()
                TeachersSize = DataTeachers.size();
                // read Data.teachers.get(0)
                FirstTeacher = getFromList(DataTeachers, 0);
            }


            // read String.format("%s人在学", Data.baseInfo.studyNum)
            TextViewTextJavaLangStringFormatS = java.lang.String.format("%s人在学", Data0StudyNum);
            // read (Data.baseInfo.comboType == 0)
            Data0ComboTypeInt0 = (Data0ComboType) == (0);
            // read (Data.teachers.size() <= 1)
            TeachersSizeAtMost1 = (TeachersSize) <= (1);
            // read (Data.teachers.get(0) == null)
            FirstTeacherIsNull = (FirstTeacher) == (null);

            // Records in the local copy of the flags which price label applies: 0x8 when comboType
            // is 0, 0x4 otherwise.
            if ((dirtyFlags & 0x3L) != 0) {
                if (Data0ComboTypeInt0) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // These stay null when there is no first teacher, so the portrait and the teacher
            // texts are cleared.
            if (FirstTeacher != null) {
                // read Data.teachers.get(0).img
                FirstTeacherImg = FirstTeacher.getImg();
                // read Data.teachers.get(0).teacherName
                FirstTeacherName = FirstTeacher.getTeacherName();
                // read Data.teachers.get(0).title
                FirstTeacherTitle = FirstTeacher.getTitle();
            }


            // read (Data.baseInfo.comboType == 0) ? ("¥ ") : ("套餐价¥ ")
            PriceTypeText = (Data0ComboTypeInt0) ? ("¥ ") : ("套餐价¥ ");
        }
        // Views are written only after every value is computed, and only when a 0x1 or 0x2 bit was
        // taken.
        if ((dirtyFlags & 0x3L) != 0) {

            // The two null drawables pass no placeholder or error image to loadImage.
            com.lorvinix.basic.adapter.MyBindingAdapterKt.loadImage(this.ivLogo, Data0BannerImg, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null);
            com.lorvinix.basic.adapter.MyBindingAdapterKt.loadImage(this.ivTeacherPortrait, FirstTeacherImg, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null);
            // One flag drives both unnamed views, so they always change visibility together.
            com.lorvinix.basic.adapter.MyBindingAdapterKt.isGone(this.mboundView5, FirstTeacherIsNull);
            com.lorvinix.basic.adapter.MyBindingAdapterKt.isGone(this.mboundView6, FirstTeacherIsNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPriceType, PriceTypeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStudyCount, TextViewTextJavaLangStringFormatS);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeacherDesc, FirstTeacherTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeacherName, FirstTeacherName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, Data0Name);
            com.lorvinix.basic.adapter.MyBindingAdapterKt.isGone(this.vMoreTeachers, TeachersSizeAtMost1);
        }
    }
}
