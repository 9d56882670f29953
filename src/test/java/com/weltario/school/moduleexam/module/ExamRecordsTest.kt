/*
 * Checks the collection, error-book and history screens, each fed by attempts on paper 7101.
 * handIn seeds the server directly: it creates an attempt, hands in the given answers and returns
 * the attempt id, which the history test then expects the grade card to receive. row and tapRow
 * find a list item by a visible label and click the item view, waiting first because lists load
 * asynchronously; next() takes the started activity and checks its class.
 */
package com.weltario.school.moduleexam.module

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lorvinix.basic.utils.SPUtils
import com.weltario.school.R
import com.weltario.school.host.AppTest
import com.weltario.school.moduleexam.module.collection.ExamCollectionActivity
import com.weltario.school.moduleexam.module.collectionpaperquestions.CollectionPaperQuestionsActivity
import com.weltario.school.moduleexam.module.error.ErrorActivity
import com.weltario.school.moduleexam.module.errorpaperquestions.ErrorPaperQuestionsActivity
import com.weltario.school.moduleexam.module.history.HistoryActivity
import com.weltario.school.moduleexam.module.historylist.HistoryListActivity
import com.weltario.school.moduleexam.module.papergradecard.PaperGradeCardActivity
import com.weltario.school.moduleexam.module.paperquestions.PaperQuestionsActivity
import com.weltario.school.net.ApiFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Collections, error book and exam history, each built from what the user did on paper 7101. */
class ExamRecordsTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun user() {
        login()
        SPUtils.putBoolean("sp_is_show_exam_guide", false)
    }

    /** The list row (item view) holding a visible text. */
    private fun row(root: View, text: String): View? {
        // Like a depth-first text search, but on a match it climbs to the RecyclerView item view
        // holding the text; the label must be inside a RecyclerView, or the climb reaches a
        // non-View parent and the cast throws. Returns null when no shown TextView has exactly
        // this text.
        if (root.isShown && root is TextView && root.text.toString() == text) {
            var v: View = root
            while (v.parent !is RecyclerView) v = v.parent as View
            return v
        }
        if (root is ViewGroup) for (i in 0 until root.childCount) row(root.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun tapRow(a: Activity, text: String) {
        // The label doubles as the assertion message, so a timeout names the missing row; the
        // lookup is repeated after the wait to get a non-null view.
        assertTrue(text, waitUntil { row(a.window.decorView, text) != null })
        row(a.window.decorView, text)!!.performClick()
    }

    /**
     * A wrong class fails the test here rather than at a later findViewById.
     */
    private fun <T : Activity> next(cls: Class<T>): Activity = startNext()!!.also { assertEquals(cls, it.javaClass) }

    private fun handIn(answers: Map<String, String>): String {
        val api = ApiFactory.examApiService
        // An empty examId yields a new attempt on 7101; its id ties the answers to the hand-in.
        val id = runBlocking { api.createExamHistory(mapOf("paperId" to "7101", "examId" to "")) }.data.hnExamStudentHistory.id
        val list = JsonArray()
        // One entry per map pair, each tied to the new attempt; an empty map hands in an empty
        // list. The hand-in's status is not checked.
        answers.forEach { (q, a) -> list.add(JsonObject().apply { addProperty("examId", id); addProperty("questionId", q); addProperty("userAnswer", a) }) }
        runBlocking { api.handInExam(JsonObject().apply { addProperty("id", id); add("submitAnswerVOList", list) }) }
        return id
    }

    @Test
    fun markedQuestionShowsInCollectionsAndCanBeUnmarked() {
        // Seven pages: the paper's six questions, with the stem question shown as two.
        PaperQuestionsActivity.start(app, "7101")
        val memo = startNext()!!
        assertTrue(waitUntil { memo.findViewById<ViewPager2>(R.id.viewPager).adapter?.itemCount == 7 })
        memo.findViewById<View>(R.id.llCollection).performClick()
        // The marked state is read from ivCollection's tag, polled until it turns true.
        assertTrue(waitUntil { memo.findViewById<View>(R.id.ivCollection).tag == true })

        ExamCollectionActivity.start(app)
        val tree = startNext()!!
        tapRow(tree, "建设工程经济")
        // The tree row shows how many questions are marked under that subject.
        assertTrue(texts(tree).contains("（共1题）"))
        val marked = next(CollectionPaperQuestionsActivity::class.java)
        assertTrue(waitUntil { marked.findViewById<ViewPager2>(R.id.viewPager).adapter?.itemCount == 1 })
        marked.findViewById<View>(R.id.llCollection).performClick()
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == "取消成功" })
        // Unmarking the only marked question leaves the server's mark tree empty.
        assertEquals(0, runBlocking { ApiFactory.examApiService.getUserMarkCurriculumTree() }.data.size)
    }

    @Test
    fun wrongAnswersFillTheErrorBook() {
        handIn(mapOf("q5101" to "A", "q5102" to "A", "q5103" to "A"))   // q5101, q5103 wrong
        ErrorActivity.start(app)
        val book = startNext()!!
        // Two of the three answers were wrong, and the book counts only those.
        assertTrue(waitUntil { texts(book).contains("（共2题）") })
        tapRow(book, "建设工程经济")
        val errors = next(ErrorPaperQuestionsActivity::class.java)
        assertTrue(waitUntil { errors.findViewById<ViewPager2>(R.id.viewPager).adapter?.itemCount == 2 })
    }

    @Test
    fun historyListsAttemptsAndOpensTheGradeCard() {
        val id = handIn(mapOf("q5101" to "B"))
        HistoryActivity.start(app)
        val tree = startNext()!!
        tapRow(tree, "建设工程经济")
        val list = next(HistoryListActivity::class.java)
        val tabs = list.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout)
        tabs.getTabAt(1)!!.select()                                   // 真题
        tapRow(list, "2025年一级建造师《建设工程经济》真题")
        // One right of 7 pages is 0.1428…, shown as 14.3%, beside q5101's 2.0 points.
        assertTrue(texts(list).contains("得分:2.0分　　　正确率：14.3%"))
        val grade = next(PaperGradeCardActivity::class.java)
        // The grade card is opened for the attempt handIn created, passed as arg_exam_id.
        assertEquals(id, grade.intent.getStringExtra("arg_exam_id"))
    }
}
