/*
 * Shared steps for the exam-paper tests. Before each test it logs in, turns the exam-guide
 * preference off and resets the shared question data. The helpers then walk paper 7101 from its
 * info screen into the exam and on to the grade card. Each step takes the activity the previous
 * one launched through next, which checks its class, and waits for visible content before
 * returning. startExam opens the info screen itself, so a test calls startExam first and then
 * handIn.
 */
package com.weltario.school.moduleexam.module.paperquestions

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lorvinix.basic.utils.SPUtils
import com.weltario.school.R
import com.weltario.school.host.AppTest
import com.weltario.school.moduleexam.dataprovide.PaperQuestionsDataShareUtil
import com.weltario.school.moduleexam.entity.PaperQuestionDetailsEntity
import com.weltario.school.moduleexam.module.papergradecard.PaperGradeCardActivity
import com.weltario.school.moduleexam.module.paperinfo.PaperInfoActivity
import com.weltario.school.moduleexam.module.paperquestions.paperexam.PaperExamActivity
import com.weltario.school.moduleexam.module.paperquestions.paperexam.answercard.PaperExamCardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A user's steps through past paper 7101 (stub data), shared by the paper test classes. */
abstract class PaperSteps : AppTest() {

    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun fresh() {
        login()
        SPUtils.putBoolean("sp_is_show_exam_guide", false)
        // An empty entity replaces the shared question data, so questions kept by an earlier test
        // do not carry into this one.
        PaperQuestionsDataShareUtil.sourceData = PaperQuestionDetailsEntity()
    }

    fun openPaperInfo(): Activity {
        PaperInfoActivity.start(app, "7101")
        val a = startNext()!!
        // The waitUntil result is asserted, so the test fails if the paper's title never appears
        // on the info screen.
        assertTrue(waitUntil { texts(a).contains("2025年一级建造师《建设工程经济》真题") })
        return a
    }

    /**
     * Takes the activity the last step started and fails the test unless its class is exactly cls.
     */
    fun next(cls: Class<*>): Activity {
        val a = startNext()!!
        assertEquals(cls, a.javaClass)
        return a
    }

    fun pager(a: Activity) = a.findViewById<ViewPager2>(R.id.viewPager)

    /** The view of page [i] of the question pager (pages are laid out around the current one). */
    fun page(a: Activity, i: Int): View {
        // ViewPager2 holds its pages in an inner RecyclerView as child 0, so pages are looked up
        // there by adapter position.
        val rv = pager(a).getChildAt(0) as RecyclerView
        // A page has a holder only once it is laid out. This wait is not asserted, so the !! below
        // throws if the page never appears.
        waitUntil { rv.findViewHolderForAdapterPosition(i) != null }
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    fun option(a: Activity, pageIndex: Int, option: Int): View {
        val rv = page(a, pageIndex).findViewById<RecyclerView>(R.id.rvAnswer)
        // There is no wait here, so the page's answer list must already be bound; otherwise !!
        // throws.
        return rv.findViewHolderForAdapterPosition(option)!!.itemView
    }

    fun dialogButton(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        idle()
    }

    fun startExam(): Activity {
        openPaperInfo().findViewById<View>(R.id.btnOption2).performClick()
        val exam = next(PaperExamActivity::class.java)
        // Paper 7101 is expected to load exactly 7 question pages.
        assertTrue(waitUntil { pager(exam).adapter?.itemCount == 7 })
        return exam
    }

    fun handIn(exam: Activity): Activity {
        exam.findViewById<View>(R.id.llAnswerCard).performClick()
        val card = next(PaperExamCardActivity::class.java)
        card.findViewById<View>(R.id.btnSubmit).performClick()
        idle()
        dialogButton(AlertDialog.BUTTON_POSITIVE)
        // Waits until the grade screen has been launched before next takes it.
        assertTrue(waitUntil { shadowOf(app).peekNextStartedActivity() != null })
        return next(PaperGradeCardActivity::class.java).also { g -> assertTrue(waitUntil { g.findViewById<TextView>(R.id.tvGrade).text.isNotEmpty() }) }
    }
}
