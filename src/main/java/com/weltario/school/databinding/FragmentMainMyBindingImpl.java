/*
 * Concrete binding for fragment_main_my that turns a UserStatistics object into seven counter
 * texts. The constructor maps the inflated tree into 36 slots, passes them to the parent's fields
 * and schedules a first pass. setMStatistics, or setVariable with id 3, stores the statistics, ORs
 * bit 0x1 into mDirtyFlags and requests a rebind; invalidateAll sets bit 0x2 instead. On the next
 * pass, executeBindings takes and clears the flags under the lock. If either bit is set, it reads
 * each getter once and writes the result into its TextView, or "0" when the result is null.
 */
package com.weltario.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltario.school.R;

public class FragmentMainMyBindingImpl extends FragmentMainMyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 8 to 35 are views referenced only by id. Slots 1 to 7 are the seven TextViews with
        // text expressions, which are located without this table, and slot 0 is the root
        // FrameLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mNestedScrollView, 8);
        sViewsWithIds.put(R.id.ivPortrait, 9);
        sViewsWithIds.put(R.id.tvName, 10);
        sViewsWithIds.put(R.id.ivWxLogo, 11);
        sViewsWithIds.put(R.id.tvLastLoginTime, 12);
        sViewsWithIds.put(R.id.vUserInfo, 13);
        sViewsWithIds.put(R.id.ivMessage, 14);
        sViewsWithIds.put(R.id.tvNotRead, 15);
        sViewsWithIds.put(R.id.ivSettings, 16);
        sViewsWithIds.put(R.id.vExamCollect, 17);
        sViewsWithIds.put(R.id.vSmallVideoCollect, 18);
        sViewsWithIds.put(R.id.vCourseCollect, 19);
        sViewsWithIds.put(R.id.vTrack, 20);
        sViewsWithIds.put(R.id.viewBlock1, 21);
        sViewsWithIds.put(R.id.vLine1, 22);
        sViewsWithIds.put(R.id.vLine2, 23);
        sViewsWithIds.put(R.id.viewBlock2, 24);
        sViewsWithIds.put(R.id.textView, 25);
        sViewsWithIds.put(R.id.tvMyCourse, 26);
        sViewsWithIds.put(R.id.tvCacheCourse, 27);
        sViewsWithIds.put(R.id.tvStudyHistory, 28);
        sViewsWithIds.put(R.id.tvUnpaid, 29);
        sViewsWithIds.put(R.id.viewBlock3, 30);
        sViewsWithIds.put(R.id.tvItem01, 31);
        sViewsWithIds.put(R.id.tvItem02, 32);
        sViewsWithIds.put(R.id.tvItem03, 33);
        sViewsWithIds.put(R.id.tvItem04, 34);
        sViewsWithIds.put(R.id.tvItem05, 35);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout boundView0;

    public FragmentMainMyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 slots: the root in slot 0, the seven expression views in slots 1 to 7, and the 28 id
        // entries in slots 8 to 35.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private FragmentMainMyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so the slot numbers jump: ivMessage is
        // slot 14, tvCount1 to tvCount4 are slots 1 to 4, and tvStudyCount1 to tvStudyCount3 are
        // slots 5 to 7.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[30]
            );
        this.boundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tags that mapBindings used to find the root and the seven expression views.
        this.boundView0.setTag(null);
        this.tvCount1.setTag(null);
        this.tvCount2.setTag(null);
        this.tvCount3.setTag(null);
        this.tvCount4.setTag(null);
        this.tvStudyCount1.setTag(null);
        this.tvStudyCount2.setTag(null);
        this.tvStudyCount3.setTag(null);
        // setRootTag lets the binding be found again from the root view. invalidateAll then forces
        // the first executeBindings, which shows "0" in every counter because mMStatistics is
        // still null.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is replaced. executeBindings tests the
                // mask 0x3, so either bit alone leads to the same full update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, between a setter or invalidateAll and the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the generated id of the mStatistics variable
        if (3 == variableId) {
            // A value of any other type fails this cast with ClassCastException, while null passes
            // through and clears the statistics.
            setMStatistics((com.weltario.school.entity.UserStatistics) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMStatistics(@Nullable com.weltario.school.entity.UserStatistics MStatistics) {
        // The field is written before the flag is set under the lock. A pass that later takes the
        // flag therefore reads this value when it loads mMStatistics.
        this.mMStatistics = MStatistics;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 3 changed. The TextViews themselves
        // update only in the pass that requestRebind schedules.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is tracked, and false reports that
        // nothing needs rebinding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A setter that runs during the rest of
        // this method sets fresh bits and triggers another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringValueOfTvCount1 = null;
        java.lang.String mStatisticsQuestionNumber = null;
        java.lang.String stringValueOfTvCount2 = null;
        java.lang.String stringValueOfTvCount3 = null;
        java.lang.String stringValueOfTvCount4 = null;
        java.lang.String stringValueOfTvStudyCount1 = null;
        java.lang.String stringValueOfTvStudyCount2 = null;
        java.lang.String mStatisticsLearningDaysMonth = null;
        java.lang.String stringValueOfTvStudyCount3 = null;
        boolean mStatisticsCourseNumberJavaLangObjectNull = false;
        java.lang.String mStatisticsCourseNumber = null;
        java.lang.String mStatisticsVideoNumber = null;
        java.lang.String mStatisticsDailyPractiseDaysMonth = null;
        boolean mStatisticsVideoNumberJavaLangObjectNull = false;
        // Reads the field once into a local, so every getter below is called on the same object
        // even if setMStatistics runs in the meantime.
        com.weltario.school.entity.UserStatistics mStatistics = mMStatistics;
        java.lang.String mStatisticsFootMarkNumber = null;
        java.lang.String mStatisticsExerciseDaysMonth = null;
        boolean mStatisticsLearningDaysMonthJavaLangObjectNull = false;
        boolean mStatisticsQuestionNumberJavaLangObjectNull = false;
        boolean mStatisticsExerciseDaysMonthJavaLangObjectNull = false;
        boolean mStatisticsDailyPractiseDaysMonthJavaLangObjectNull = false;
        boolean mStatisticsFootMarkNumberJavaLangObjectNull = false;

        // 0x3 covers both triggers, 0x1 from setMStatistics and 0x2 from invalidateAll. With
        // neither bit set, nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null statistics every getter is skipped, so all seven strings stay null and
                // each counter later shows "0".
                if (mStatistics != null) {
                    // read mStatistics.questionNumber
                    mStatisticsQuestionNumber = mStatistics.getQuestionNumber();
                    // read mStatistics.courseNumber
                    mStatisticsCourseNumber = mStatistics.getCourseNumber();
                    // read mStatistics.videoNumber
                    mStatisticsVideoNumber = mStatistics.getVideoNumber();
                    // read mStatistics.dailyPractiseDaysMonth
                    mStatisticsDailyPractiseDaysMonth = mStatistics.getDailyPractiseDaysMonth();
                    // read mStatistics.footMarkNumber
                    mStatisticsFootMarkNumber = mStatistics.getFootMarkNumber();
                    // read mStatistics.exerciseDaysMonth
                    mStatisticsExerciseDaysMonth = mStatistics.getExerciseDaysMonth();
                    // read mStatistics.learningDaysMonth
                    mStatisticsLearningDaysMonth = mStatistics.getLearningDaysMonth();
                }


                // read mStatistics.questionNumber == null
                mStatisticsQuestionNumberJavaLangObjectNull = (mStatisticsQuestionNumber) == (null);
                // read mStatistics.courseNumber == null
                mStatisticsCourseNumberJavaLangObjectNull = (mStatisticsCourseNumber) == (null);
                // read mStatistics.videoNumber == null
                mStatisticsVideoNumberJavaLangObjectNull = (mStatisticsVideoNumber) == (null);
                // read mStatistics.dailyPractiseDaysMonth == null
                mStatisticsDailyPractiseDaysMonthJavaLangObjectNull = (mStatisticsDailyPractiseDaysMonth) == (null);
                // read mStatistics.footMarkNumber == null
                mStatisticsFootMarkNumberJavaLangObjectNull = (mStatisticsFootMarkNumber) == (null);
                // read mStatistics.exerciseDaysMonth == null
                mStatisticsExerciseDaysMonthJavaLangObjectNull = (mStatisticsExerciseDaysMonth) == (null);
                // read mStatistics.learningDaysMonth == null
                mStatisticsLearningDaysMonthJavaLangObjectNull = (mStatisticsLearningDaysMonth) == (null);
            // Each null test sets one bit of a pair, and only in the local copy. For example, a
            // null exerciseDaysMonth sets 0x8 and a present one sets 0x4; mDirtyFlags is not
            // touched.
            if((dirtyFlags & 0x3L) != 0) {
                if(mStatisticsExerciseDaysMonthJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(mStatisticsQuestionNumberJavaLangObjectNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(mStatisticsCourseNumberJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(mStatisticsVideoNumberJavaLangObjectNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(mStatisticsFootMarkNumberJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(mStatisticsDailyPractiseDaysMonthJavaLangObjectNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(mStatisticsLearningDaysMonthJavaLangObjectNull) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }

        // Substitutes "0" for null and maps each getter to one view: courseNumber to tvCount1,
        // questionNumber to tvCount2, videoNumber to tvCount3, footMarkNumber to tvCount4,
        // dailyPractiseDaysMonth to tvStudyCount1, learningDaysMonth to tvStudyCount2, and
        // exerciseDaysMonth to tvStudyCount3. For example, a courseNumber of "12" shows "12" and a
        // null videoNumber shows "0".
        if ((dirtyFlags & 0x3L) != 0) {
            // read mStatistics.questionNumber == null ? "0" : mStatistics.questionNumber
            stringValueOfTvCount2 = ((mStatisticsQuestionNumberJavaLangObjectNull) ? ("0") : (mStatisticsQuestionNumber));
            // read mStatistics.courseNumber == null ? "0" : mStatistics.courseNumber
            stringValueOfTvCount1 = ((mStatisticsCourseNumberJavaLangObjectNull) ? ("0") : (mStatisticsCourseNumber));
            // read mStatistics.videoNumber == null ? "0" : mStatistics.videoNumber
            stringValueOfTvCount3 = ((mStatisticsVideoNumberJavaLangObjectNull) ? ("0") : (mStatisticsVideoNumber));
            // read mStatistics.dailyPractiseDaysMonth == null ? "0" : mStatistics.dailyPractiseDaysMonth
            stringValueOfTvStudyCount1 = ((mStatisticsDailyPractiseDaysMonthJavaLangObjectNull) ? ("0") : (mStatisticsDailyPractiseDaysMonth));
            // read mStatistics.footMarkNumber == null ? "0" : mStatistics.footMarkNumber
            stringValueOfTvCount4 = ((mStatisticsFootMarkNumberJavaLangObjectNull) ? ("0") : (mStatisticsFootMarkNumber));
            // read mStatistics.exerciseDaysMonth == null ? "0" : mStatistics.exerciseDaysMonth
            stringValueOfTvStudyCount3 = ((mStatisticsExerciseDaysMonthJavaLangObjectNull) ? ("0") : (mStatisticsExerciseDaysMonth));
            // read mStatistics.learningDaysMonth == null ? "0" : mStatistics.learningDaysMonth
            stringValueOfTvStudyCount2 = ((mStatisticsLearningDaysMonthJavaLangObjectNull) ? ("0") : (mStatisticsLearningDaysMonth));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText returns early when the new text has the same contents
            // as the current text, so an unchanged counter is not set again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount1, stringValueOfTvCount1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount2, stringValueOfTvCount2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount3, stringValueOfTvCount3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount4, stringValueOfTvCount4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStudyCount1, stringValueOfTvStudyCount1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStudyCount2, stringValueOfTvStudyCount2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStudyCount3, stringValueOfTvStudyCount3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
