/*
 * Binds a CourseDetailsEntity into the course info layout. setData stores the entity, sets dirty
 * bit 0x1 and requests a rebind. executeBindings then copies and clears the flags under the lock,
 * reads the course name, the study count and the first teacher outside the lock, and writes them
 * to the views. invalidateAll sets bit 0x2, and both bits are tested together with mask 0x3, so
 * either one triggers a rewrite of all seven bound views.
 */
package com.weltario.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltario.school.R;

public class FragmentCoursePlayInfoBindingImpl extends FragmentCoursePlayInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only ivCollect and flWebView are found by id, in slots 8 and 9. Slots 1 to 7 hold views with
     * bound expressions, which the library finds by their layout tags. The total of 10 slots
     * covers 0 to 9.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivCollect, 8);
        sViewsWithIds.put(R.id.flWebView, 9);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public FragmentCoursePlayInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * vMoreTeachers comes from slot 7 and carries a bound expression, so its tag is cleared below
     * together with slots 0 to 6, unlike ivCollect's.
     */
    private FragmentCoursePlayInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.vMoreTeachers.setTag(null);
        setRootTag(root);
        // A first binding pass runs even before setData, so the texts get null and the study-count
        // text is formatted from 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation, kept apart from the data bit 0x1 that setData
                // sets.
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
        // Only id 2 goes to setData, the same id setData reports through notifyPropertyChanged;
        // any other id returns false and nothing is stored.
        if (2 == variableId) {
            setData((com.weltario.school.module.course.entity.CourseDetailsEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.weltario.school.module.course.entity.CourseDetailsEntity Data) {
        // The field is written before the flag is set, so the rebind that the flag triggers reads
        // the new entity.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property id 2 changed, before the rebind is
        // scheduled.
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
        // The flags are copied and reset in one locked step, so a setData call during the pass
        // sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mData is read once into a local, so the whole pass uses one entity even if setData
        // replaces it in the meantime.
        com.weltario.school.module.course.entity.CourseDetailsEntity data = mData;
        com.weltario.school.module.course.entity.CourseDetailsEntity.BaseInfoEntity dataBaseInfo = null;
        java.util.List<com.weltario.school.entity.TeacherEntity> dataTeachers = null;
        com.weltario.school.entity.TeacherEntity dataTeachersGetInt0 = null;
        int dataBaseInfoStudyNum = 0;
        int dataTeachersSize = 0;
        java.lang.String dataBaseInfoName = null;
        java.lang.String javaLangStringFormatDataBaseInfoStudyNum = null;
        java.lang.String dataTeachersGetInt0Img = null;
        java.lang.String dataTeachersGetInt0TeacherName = null;
        java.lang.String dataTeachersGetInt0Title = null;
        boolean dataTeachersGetInt0JavaLangObjectNull = false;
        boolean dataTeachersSizeInt1 = false;

        // The locals start at null, 0 and false. If data, its base info or its teacher list is
        // null, they keep those values, so a null entity still gives every view a value.
        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.baseInfo
                    dataBaseInfo = data.getBaseInfo();
                    // read data.teachers
                    dataTeachers = data.getTeachers();
                }


                if (dataBaseInfo != null) {
                    // read data.baseInfo.studyNum
                    dataBaseInfoStudyNum = dataBaseInfo.getStudyNum();
                    // read data.baseInfo.name
                    dataBaseInfoName = dataBaseInfo.getName();
                }
                // getFromList is used for index 0, so an empty list gives a null first teacher
                // instead of an exception; with 3 teachers the size is 3 and the first entry is
                // read.
                if (dataTeachers != null) {
                    // read data.teachers.size()
                    dataTeachersSize = dataTeachers.size();
                    // read data.teachers.get(0)
                    dataTeachersGetInt0 = getFromList(dataTeachers, 0);
                }


                // read String.format("%s人在学", data.baseInfo.studyNum)
                javaLangStringFormatDataBaseInfoStudyNum = java.lang.String.format("%s人在学", dataBaseInfoStudyNum);
                // read data.teachers.size() <= 1
                dataTeachersSizeInt1 = (dataTeachersSize) <= (1);
                // read data.teachers.get(0) == null
                dataTeachersGetInt0JavaLangObjectNull = (dataTeachersGetInt0) == (null);
                // Both flags are computed just above. A null or empty list gives size 0, so the
                // at-most-one flag is true (0 <= 1) and the null-first-teacher flag is also true.
                // With 3 teachers and a non-null first entry, both flags are false. The study
                // count is always formatted, so missing base info shows the template with 0.
                if (dataTeachersGetInt0 != null) {
                    // read data.teachers.get(0).img
                    dataTeachersGetInt0Img = dataTeachersGetInt0.getImg();
                    // read data.teachers.get(0).teacherName
                    dataTeachersGetInt0TeacherName = dataTeachersGetInt0.getTeacherName();
                    // read data.teachers.get(0).title
                    dataTeachersGetInt0Title = dataTeachersGetInt0.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Views are written only after every value is computed; mboundView1 gets the course
            // name and mboundView2 the formatted study count.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataBaseInfoName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, javaLangStringFormatDataBaseInfoStudyNum);
            // The teacher row in slot 3, together with its image and its two texts, follows the
            // first teacher; isGone gets true for this row when that teacher is null.
            com.lorvinix.basic.adapter.MyBindingAdapterKt.isGone(this.mboundView3, dataTeachersGetInt0JavaLangObjectNull);
            // Both drawable arguments are null, so loadImage gets no placeholder or error
            // drawable.
            com.lorvinix.basic.adapter.MyBindingAdapterKt.loadImage(this.mboundView4, dataTeachersGetInt0Img, (android.graphics.drawable.Drawable)null, (android.graphics.drawable.Drawable)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataTeachersGetInt0TeacherName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataTeachersGetInt0Title);
            // isGone gets true for vMoreTeachers when there is at most one teacher (sizes 0 and 1)
            // and false from 2 teachers up.
            com.lorvinix.basic.adapter.MyBindingAdapterKt.isGone(this.vMoreTeachers, dataTeachersSizeInt1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
