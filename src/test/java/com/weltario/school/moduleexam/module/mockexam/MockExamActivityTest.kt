/*
 * Covers the mock exam for course 5101: its info screen, the practice mode whose answers the
 * server keeps, the timed exam handed in through the answer card, and a time-up case where the
 * server has already taken the paper. Two classes share the name MockExamActivity, so the timed
 * exam screen is imported as MockExamKaoShiActivity, while the plain name is the info screen in
 * this package. tapOption is the common way to answer: it waits for the page to bind, clicks an
 * option and lets the delayed step after a pick run.
 */
package com.weltario.school.moduleexam.module.mockexam

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lorvinix.basic.utils.SPUtils
import com.weltario.school.R
import com.weltario.school.host.AppTest
import com.weltario.school.moduleexam.module.papergradecardmock.PaperGradeCardMockActivity
import com.weltario.school.moduleexam.module.paperquestions.paperexam.answercard.PaperExamCardActivity
import com.weltario.school.moduleexam.module.mocktest.MockTestActivity
import com.weltario.school.net.ApiFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import com.weltario.school.moduleexam.module.paperquestions.mockexam.MockExamActivity as MockExamKaoShiActivity

class MockExamActivityTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * page is the pager's adapter position, option the position in that page's option list; the
     * page must be bound before it can be reached, hence the wait.
     */
    private fun tapOption(pager: ViewPager2, page: Int, option: Int) {
        val rv = pager.getChildAt(0) as RecyclerView
        assertTrue(waitUntil { rv.findViewHolderForAdapterPosition(page) != null })
        rv.findViewHolderForAdapterPosition(page)!!.itemView.findViewById<RecyclerView>(R.id.rvAnswer)
            .findViewHolderForAdapterPosition(option)!!.itemView.performClick()
        // 600 ms lets the delayed move to the next page happen, as the later currentItem check
        // expects.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    @Test
    fun mockInfoPracticeAndMockExam() {
        login()
        SPUtils.putBoolean("sp_is_show_exam_guide", false)
        MockExamActivity.start(app, "5101")
        val info = startNext()!!
        val count = info.findViewById<TextView>(R.id.tvCount)
        assertTrue(waitUntil { count.text.isNotEmpty() })
        // Counts questions, and the per-type lines below sum to it, 2 + 1 + 1 + 1 + 1 = 6, while
        // the practice pager shows 7 pages.
        assertEquals("6题", count.text.toString())
        assertEquals("单选: 2题\n多选: 1题\n判断: 1题\n简答: 1题\n题干单选: 1题\n", info.findViewById<TextView>(R.id.tvDesc).text.toString())

        info.findViewById<View>(R.id.btnExercise).performClick()
        val practice = startNext()!!
        assertEquals(MockTestActivity::class.java, practice.javaClass)
        val pp = practice.findViewById<ViewPager2>(R.id.viewPager)
        assertTrue(waitUntil { pp.adapter?.itemCount == 7 })
        tapOption(pp, 0, 1)                                       // answer kept by the server when leaving the page
        assertEquals(1, pp.currentItem)
        // The server is asked directly, so this checks what was stored, not what the screen shows.
        val kept = runBlocking { ApiFactory.examApiService.getMockExerciseList(mapOf("courseId" to "5101")) }.data.studentAnswers
        assertEquals(listOf("q5101" to "B"), kept.map { it.id to it.userAnswer })

        // The info screen is still alive after practice, so its exam button is clicked on the same
        // instance.
        info.findViewById<View>(R.id.btnExam).performClick()
        val exam = startNext()!!
        assertEquals(MockExamKaoShiActivity::class.java, exam.javaClass)
        val ep = exam.findViewById<ViewPager2>(R.id.viewPager)
        assertTrue(waitUntil { ep.adapter?.itemCount == 7 })
        assertEquals(View.VISIBLE, exam.findViewById<View>(R.id.llClock).visibility)
        tapOption(ep, 0, 1)
        exam.findViewById<View>(R.id.llAnswerCard).performClick()
        val card = startNext()!!
        assertEquals(PaperExamCardActivity::class.java, card.javaClass)
        // Hand-in goes through a confirm dialog; idle() lets it show before its positive button is
        // clicked.
        card.findViewById<View>(R.id.btnSubmit).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(waitUntil { shadowOf(app).peekNextStartedActivity() != null })
        val grade = startNext()!!
        assertEquals(PaperGradeCardMockActivity::class.java, grade.javaClass)
        assertTrue(waitUntil { grade.findViewById<TextView>(R.id.tvGrade).text.isNotEmpty() })
        // Only q5101 is right: 2 points of 20, and 1 of 7 pages is 0.1428…, shown as 14.3%.
        assertEquals("2", grade.findViewById<TextView>(R.id.tvGrade).text.toString())
        assertEquals("总分20分，正确率14.3%", grade.findViewById<TextView>(R.id.tvDesc).text.toString())
    }

    // Rules: at 0 the mock must be handed in, and a refusal leaves it open, asking no more.
    @Test
    fun aRefusedHandInAtTimeUpLeavesTheMockOpen() {
        login()
        val api = ApiFactory.examApiService
        // The rule paper call yields the attempt the exam screen resumes; its clock is set to one
        // second left so time runs out within the 4000 ms wait.
        val id = runBlocking { api.getMockRulePaper(mapOf("courseId" to "5101")) }.data.hnExamStudentHistory.id
        runBlocking { api.freshTimeSecond(mapOf("id" to id, "timeLeftSecond" to "1")) }
        MockExamKaoShiActivity.start(app, "5101")
        val exam = startNext()!!
        assertTrue(waitUntil(4000) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        // The paper is handed in on the server first, so the app's own hand-in from the time-up
        // dialog is refused.
        runBlocking { api.submitMockPaper(JsonObject().apply { addProperty("id", id); add("submitAnswerVOList", JsonArray()) }) }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The refusal only toasts: the exam stays open and the time-up dialog is not shown again.
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == "试卷已提交" })
        assertFalse(exam.isFinishing)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
