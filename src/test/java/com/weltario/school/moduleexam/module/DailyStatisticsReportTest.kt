/*
 * Drives the daily-practice screens against the stub server: a daily paper taken from the
 * calendar, the statistics page after an answer sent straight through the exam API, and the
 * error-feedback form. Each test starts signed in with the exam guide preference off. doDailyPaper
 * chains calendar, paper, answer card and the confirm dialog. It answers only the first question
 * right and returns the questions in page order, so the grading test can price them with scores,
 * read from the JSON file the stub server's data lives in. Screens load asynchronously, so every
 * check on loaded content goes through waitUntil.
 */
package com.weltario.school.moduleexam.module

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorvinix.basic.utils.SPUtils
import com.weltario.school.net.ApiFactory
import kotlinx.coroutines.runBlocking
import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.weltario.school.host.AppTest
import com.weltario.school.moduleexam.dataprovide.PaperQuestionsDataShareUtil
import com.weltario.school.moduleexam.entity.PaperQuestionEntity
import com.weltario.school.moduleexam.module.errorfeedback.ErrorFeedbackActivity
import com.weltario.school.moduleexam.module.everyday.EveryDayActivity
import com.weltario.school.moduleexam.module.everydaystatistics.EveryDayStatisticsActivity
import com.weltario.school.moduleexam.module.papergradecardeveryday.PaperGradeCardEveryDayActivity
import com.weltario.school.moduleexam.module.paperquestions.everydayexam.EveryDayPaperExamActivity
import com.weltario.school.moduleexam.module.paperquestions.paperexam.answercard.PaperExamCardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

class DailyStatisticsReportTest : AppTest() {

    /**
     * A getter, not a stored value: each use asks Robolectric for the current test application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun user() {
        login()
        SPUtils.putBoolean("sp_is_show_exam_guide", false)
    }

    /**
     * Depth-first search for the first view that is a shown TextView with exactly this text;
     * isShown also requires every ancestor to be visible, so hidden rows are skipped. Returns null
     * when nothing matches, which callers either wait on or force with !!.
     */
    private fun find(root: View, text: String): View? {
        if (root.isShown && root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * Walks up from v until its parent is a RecyclerView and returns that item view, where a row's
     * click lands. v must sit inside a RecyclerView: at the top of the tree the parent is not a
     * View and the cast throws.
     */
    private fun rowOf(v: View): View { var r = v; while (r.parent !is RecyclerView) r = r.parent as View; return r }

    /** Each question's score in the stub server's data. */
    private val scores by lazy {
        // Keeps only entries that carry a score and maps question id to it. The path is relative
        // to the test's working directory, lazy reads the file at most once per test instance, and
        // getValue throws for an id the file does not score.
        JsonParser.parseString(File("stubs/server/data/examquestions.json").readText()).asJsonObject["questions"].asJsonArray
            .map { it.asJsonObject }.filter { it.has("score") }.associate { it["id"].asString to it["score"].asInt }
    }

    /** Opens today's daily paper of 建设工程经济 from the calendar screen and hands it in with the first question answered right. */
    private fun doDailyPaper(): List<PaperQuestionEntity> {
        // The grant is sent before any screen opens; the !! requires login() to have run.
        server.grantCourse(UserAccountManger.user!!.id, 3001)
        EveryDayActivity.start(app)
        val days = startNext()!!
        // The calendar fills asynchronously; once the label shows, its list row is clicked rather
        // than the label, and idle() lets the selection update the course list.
        assertTrue(waitUntil { find(days.window.decorView, "一级建造师") != null })
        rowOf(find(days.window.decorView, "一级建造师")!!).performClick()
        idle()
        assertTrue(texts(days).contains("建设工程经济"))
        find(days.window.decorView, "练习")!!.performClick()
        val paper = startNext()!!
        assertEquals(EveryDayPaperExamActivity::class.java, paper.javaClass)
        val pager = paper.findViewById<ViewPager2>(R.id.viewPager)
        // Three pages are expected, and page 0 must be bound before its option list can be
        // reached.
        assertTrue(waitUntil { pager.adapter?.itemCount == 3 })
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child.
        val rv = pager.getChildAt(0) as RecyclerView
        assertTrue(waitUntil { rv.findViewHolderForAdapterPosition(0) != null })
        // toList copies the shared list at this point, so the caller keeps the order the pages
        // were shown in.
        val questions = PaperQuestionsDataShareUtil.vpList.toList()
        val options = rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rvAnswer)
        // Clicks every option whose letter is in the comma-separated reference, matching option
        // index to adapter position: a reference "A,C" clicks positions 0 and 2, a single-choice
        // "B" only position 1.
        questions[0].answerList.forEachIndexed { i, a ->
            if (a.option in questions[0].reference.split(",")) options.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        }
        // Advances the main looper 600 ms so the delayed step after a pick has run before the
        // answer card opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        paper.findViewById<View>(R.id.llAnswerCard).performClick()
        val card = startNext()!!
        assertEquals(PaperExamCardActivity::class.java, card.javaClass)
        // Hand-in asks for confirmation first; idle() lets the dialog show so its positive button
        // can be clicked.
        card.findViewById<View>(R.id.btnSubmit).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // peek only checks that the next screen was started, leaving it for the caller's
        // startNext().
        assertTrue(waitUntil { shadowOf(app).peekNextStartedActivity() != null })
        return questions
    }

    @Test
    fun dailyPaperFromTheCalendarIsHandedInAndGraded() {
        val questions = doDailyPaper()
        val grade = startNext()!!
        assertEquals(PaperGradeCardEveryDayActivity::class.java, grade.javaClass)
        // one of three answered right: its score, of the three questions' full mark
        assertTrue(waitUntil { grade.findViewById<TextView>(R.id.tvGrade).text.isNotEmpty() })
        // The expected strings are built from the stub JSON through scores, not from the screen;
        // one right of three is 0.333…, shown as 33.3%.
        assertEquals("${scores.getValue(questions[0].id)}", grade.findViewById<TextView>(R.id.tvGrade).text.toString())
        assertEquals("总分${questions.sumOf { scores.getValue(it.id) }}分，正确率33.3%", grade.findViewById<TextView>(R.id.tvDesc).text.toString())
    }

    @Test
    fun statisticsShowTheDaysWork() {
        server.grantCourse(UserAccountManger.user!!.id, 3002)            // 建设工程法规及相关知识 (the daily paper case uses 建设工程经济)
        val api = ApiFactory.examApiService
        // Today's date as ISO text (LocalDate.toString gives yyyy-MM-dd) selects the day; data[0]
        // and first{} throw if the stub returns no day or no course of that name, so the grant
        // above must have taken effect.
        val paperId = runBlocking { api.dailyPractiseList(mapOf("queryDate" to java.time.LocalDate.now().toString())) }.data[0]
            .courseDailyPractiseVos.first { it.courseName == "建设工程法规及相关知识" }.paperId
        val questions = runBlocking { api.getDailyPractisePaper(mapOf("paperId" to paperId)) }.data.hnExamQuestionVOS
        // the first of the paper's questions answered right
        val answers = JsonArray().apply { add(JsonObject().apply { addProperty("examId", paperId); addProperty("questionId", questions[0].id); addProperty("userAnswer", questions[0].reference) }) }
        // Submits through the API instead of the UI: one entry, question 0 answered with its own
        // reference, so exactly one answer is right.
        runBlocking { api.submitDailyPractise(JsonObject().apply { addProperty("id", paperId); add("submitAnswerVOList", answers) }) }
        EveryDayStatisticsActivity.start(app)
        val stats = startNext()!!
        assertTrue(waitUntil { texts(stats).contains("天天练") })
        // Only checkbox counts as multiple choice; every other type falls under single in the
        // expected text. With 3 questions and 1 checkbox the lines read 单选题 2 题，多选题 1 题 and
        // 正确率：1/3.
        val multiple = questions.count { it.type == "checkbox" }
        // The message is the screen's full text list, so a failure shows what was displayed.
        assertTrue(texts(stats).toString(), texts(stats).containsAll(listOf("科目 1 门，单选题 ${questions.size - multiple} 题，多选题 $multiple 题", "正确率：1/${questions.size}")))
    }

    @Test
    fun reportingAnErrorInAQuestion() {
        ErrorFeedbackActivity.start(app, "<p>题目</p>", "q5101")
        val report = startNext()!!
        // Submitting with empty content must only warn by toast.
        shadowOf(report).clickMenuItem(R.id.action_submit)
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())
        report.findViewById<EditText>(R.id.etContent).setText("选项B有误")
        shadowOf(report).clickMenuItem(R.id.action_submit)
        // With content the submit reaches the server, and success both toasts and finishes the
        // screen.
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == "提交成功" })
        assertTrue(report.isFinishing)
    }
}
