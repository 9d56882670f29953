/*
 * Runs past paper 7101 through the PaperSteps helpers: the info and memorise screens, a timed
 * attempt saved and resumed, redo, the grade card's colours, question ordering, how each question
 * type records its answer, time-up and the font settings. Several tests read
 * PaperQuestionsDataShareUtil directly: sourceData holds the server's paper, and formatList and
 * vpList, read after it is set, show the order and page entries the screens use. Other tests seed
 * the server through the exam API before opening a screen, so the screen is checked against a
 * known attempt.
 */
package com.weltario.school.moduleexam.module.paperquestions

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.weltario.school.R
import com.weltario.school.moduleexam.dataprovide.PaperQuestionsDataShareUtil
import com.weltario.school.moduleexam.modefont.ModeFontLiveData
import com.weltario.school.moduleexam.module.papergradecard.PaperGradeCardActivity
import com.weltario.school.moduleexam.module.paperquestions.paperexam.PaperExamActivity
import com.weltario.school.moduleexam.module.paperquestions.paperexam.answercard.PaperExamCardActivity
import com.weltario.school.net.ApiFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Past paper 7101 (stub data): server order checkbox, single, stem(2 children), judgement, short answer, single. */
class PaperJobsTest : PaperSteps() {

    /**
     * Jumps without smooth scrolling, then idles so the target page is bound before option() or
     * page() looks it up.
     */
    private fun goTo(a: Activity, i: Int) {
        pager(a).setCurrentItem(i, false)
        idle()
    }

    @Test
    fun memorisePaperShowsTheQuestionsAndTheRightAnswer() {
        val info = openPaperInfo()
        // tvNum reads 7 while the first page counts 1/6: the stem question's two children are
        // separate pages.
        assertEquals(listOf("7", "20", "12", "60 分钟"), listOf(R.id.tvNum, R.id.tvFullMark, R.id.tvPassMark, R.id.tvTime).map { info.findViewById<TextView>(it).text.toString() })
        // btnOption1 opens the memorise view; btnOption3, used below, opens the timed exam.
        info.findViewById<View>(R.id.btnOption1).performClick()
        val memo = next(PaperQuestionsActivity::class.java)
        assertTrue(waitUntil { pager(memo).adapter?.itemCount == 7 })
        val first = page(memo, 0)
        assertEquals("1/6", first.findViewById<TextView>(R.id.tvCount).text.toString())
        // The analysis shows the right answer with no answer given.
        first.findViewById<View>(R.id.tvAnalysis).performClick()
        assertEquals("正确答案 B。", first.findViewById<TextView>(R.id.tvResponse).text.toString())
    }

    @Test
    fun timedExamSavesResumesAndHandsIn() {
        val exam = startExam()
        option(exam, 0, 1).performClick()                      // B, right
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // The delayed step after a pick has moved the pager to the next page.
        assertEquals(1, pager(exam).currentItem)
        exam.onBackPressed()
        idle()
        dialogButton(AlertDialog.BUTTON_NEGATIVE)              // 保存退出
        assertTrue(exam.isFinishing)

        // Reopening resumes the saved attempt on the page it was left at, page 1.
        openPaperInfo().findViewById<View>(R.id.btnOption3).performClick()
        val again = next(PaperExamActivity::class.java)
        assertTrue(waitUntil { pager(again).adapter?.itemCount == 7 && pager(again).currentItem == 1 })
        goTo(again, 0)
        // The saved pick is shown selected: option B's text is white.
        assertTrue(option(again, 0, 1).findViewById<TextView>(R.id.tvOption).currentTextColor == app.getColor(R.color.colorWhite))
        val grade = handIn(again)
        // Only B on q5101 was right, 2 of the paper's 20 points, with 12 to pass.
        assertEquals("2", grade.findViewById<TextView>(R.id.tvGrade).text.toString())
        assertEquals("总分20分，及格12分", grade.findViewById<TextView>(R.id.tvSumGrade).text.toString())
    }

    // redo: the menu's 重做 drops the attempt on the server and starts the paper afresh
    @Test
    fun redoDropsTheAttemptAndStartsAfresh() {
        val exam = startExam()
        option(exam, 0, 1).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // The attempt id before the redo, read from the shared data the exam screen loaded.
        val old = PaperQuestionsDataShareUtil.sourceData.hnExamStudentHistory.id
        // The toolbar is found as the only Toolbar directly under the content view; single()
        // throws if there is none or more than one.
        val bar = exam.findViewById<ViewGroup>(android.R.id.content).children.filterIsInstance<Toolbar>().single()
        bar.menu.performIdentifierAction(R.id.action_redo, 0)
        idle()
        // Confirming the redo finishes this screen and starts a new exam screen.
        dialogButton(AlertDialog.BUTTON_POSITIVE)
        assertTrue(waitUntil { exam.isFinishing })
        val again = next(PaperExamActivity::class.java)
        assertTrue(waitUntil { pager(again).adapter?.itemCount == 7 })
        // The new attempt starts with no answer on the first page.
        assertEquals("", PaperQuestionsDataShareUtil.vpList[0].myAnswer)
        // Asking the server to resume the old attempt id now fails, so that attempt was dropped.
        assertFalse(runBlocking { ApiFactory.examApiService.createExamHistory(mapOf("paperId" to "", "examId" to old)) }.status)
    }

    @Test
    fun gradeCardColoursRightWrongAndUnanswered() {
        val api = ApiFactory.examApiService
        // Seeded through the API: q5101 B is right, q5102 C is wrong, the other five pages
        // unanswered.
        val id = runBlocking { api.createExamHistory(mapOf("paperId" to "7101", "examId" to "")) }.data.hnExamStudentHistory.id
        val list = JsonArray()
        listOf("q5101" to "B", "q5102" to "C").forEach { (q, a) -> list.add(JsonObject().apply { addProperty("examId", id); addProperty("questionId", q); addProperty("userAnswer", a) }) }
        assertTrue(runBlocking { api.handInExam(JsonObject().apply { addProperty("id", id); add("submitAnswerVOList", list) }) }.status)
        PaperGradeCardActivity.start(app, id)
        val grade = next(PaperGradeCardActivity::class.java)
        assertTrue(waitUntil { grade.findViewById<TextView>(R.id.tvGrade).text.isNotEmpty() })
        assertEquals("2", grade.findViewById<TextView>(R.id.tvGrade).text.toString())
        // 1 right of 7 pages is 0.1428…, shown as 14.3%.
        assertEquals("14.3%", grade.findViewById<TextView>(R.id.tvAccuracy).text.toString())
        val radio = grade.findViewById<RecyclerView>(R.id.rvRadio)
        // The tint list is null when a cell carries no tint, so its background drawable shows.
        fun tint(rv: RecyclerView, i: Int) = (rv.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<MaterialButton>(R.id.tvOption)).backgroundTintList?.defaultColor
        // The single-choice cells are labelled by order, 1 and 2, for q5101 and q5102.
        assertEquals(listOf("1", "2"), (0..1).map { radio.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvOption).text.toString() })
        assertEquals(app.getColor(R.color.colorPrimary), tint(radio, 0))
        assertEquals(app.getColor(R.color.colorRed), tint(radio, 1))
        assertEquals(null, tint(grade.findViewById(R.id.rvMult), 0))    // not answered: background drawable
    }


    // Rules: order by type, stem children flattened with "i-k/N" and the stem text put before them once.
    @Test
    fun questionsAreOrderedByTypeAndStemsExpanded() {
        val data = runBlocking { ApiFactory.examApiService.findQuestionsByPaper(mapOf("paperId" to "7101")) }.data
        // Setting sourceData is what the lists below are read after; the server order (checkbox,
        // single, stem, judgement, short answer, single) comes back with both singles first.
        PaperQuestionsDataShareUtil.sourceData = data
        val vp = PaperQuestionsDataShareUtil.vpList
        assertEquals(listOf("single", "single", "checkbox", "trueOrFalse", "short_answer", "single_with_stem"), PaperQuestionsDataShareUtil.formatList.map { it.type })
        // Stem children are numbered i-k over N questions: 6 questions, the sixth split into 6-1
        // and 6-2, 7 pages in all.
        assertEquals(listOf("1/6", "2/6", "3/6", "4/6", "5/6", "6-1/6", "6-2/6"), vp.map { it.indexStr })
        assertEquals(listOf("q5101", "q5102", "q5103", "q5104", "q5105", "q5106a", "q5106b"), vp.map { it.id })
        // The same data is assigned a second time; the stem page must still hold its stem text
        // only once.
        PaperQuestionsDataShareUtil.sourceData = data
        val title = PaperQuestionsDataShareUtil.vpList[5].title
        // Splitting on the separator and subtracting one counts its occurrences: exactly one means
        // one stem before the child's text.
        assertEquals(1, title.split("<br/><br/><br/>").size - 1)
        assertTrue(title.startsWith("<p>某项目初始投资"))
    }

    // Rules: what each kind of question records, as the answer card and the hand-in see it.
    @Test
    fun answersAreRecordedPerQuestionType() {
        val exam = startExam()
        // Pages after ordering: 0 single, 1 single, 2 checkbox, 3 judgement, 4 short answer.
        option(exam, 0, 0).performClick()                      // single A (wrong)
        option(exam, 0, 1).performClick()                      // single B replaces it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        goTo(exam, 2)
        // Checkbox picks toggle: A, B, C on, then B off again, leaving A,C.
        option(exam, 2, 0).performClick(); option(exam, 2, 1).performClick(); option(exam, 2, 2).performClick(); option(exam, 2, 1).performClick()
        goTo(exam, 3)
        option(exam, 3, 0).performClick()                      // judgement 正确
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // The short answer's EditText sits in the first item of that page's option list; text set
        // there is recorded as the answer.
        page(exam, 4).findViewById<RecyclerView>(R.id.rvAnswer).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<EditText>(R.id.etContent).setText("利息")
        val vp = PaperQuestionsDataShareUtil.vpList
        // Page 1 was never answered, so its answer stays empty.
        assertEquals(listOf("B", "", "A,C", "A", "利息"), vp.take(5).map { it.myAnswer })
        // answer card: answered cells filled, unanswered not
        exam.findViewById<View>(R.id.llAnswerCard).performClick()
        val card = next(PaperExamCardActivity::class.java)
        val rv = card.findViewById<RecyclerView>(R.id.recyclerView)
        idle()
        // The !! expects every cell here to carry a tint: primary when answered, background when
        // not.
        fun tint(i: Int) = rv.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<MaterialButton>(R.id.tvOption).backgroundTintList!!.defaultColor
        assertEquals(app.getColor(R.color.colorPrimary), tint(1))   // header at 0, then q5101
        assertEquals(app.getColor(R.color.colorBackground), tint(2))
        card.findViewById<View>(R.id.btnSubmit).performClick()
        idle()
        dialogButton(AlertDialog.BUTTON_POSITIVE)
        assertTrue(waitUntil { shadowOf(app).peekNextStartedActivity() != null })
        val grade = next(PaperGradeCardActivity::class.java)
        assertTrue(waitUntil { grade.findViewById<TextView>(R.id.tvGrade).text.isNotEmpty() })
        assertEquals("12", grade.findViewById<TextView>(R.id.tvGrade).text.toString())  // 2 + 4 + 2 + 4
    }

    // Rules: the clock starts from the time kept; at 0 the paper must be handed in, and a refusal leaves it open, asking no more.
    @Test
    fun timeUpAsksToHandInAndARefusalKeepsThePaper() {
        val api = ApiFactory.examApiService
        // A fresh attempt with one second left, so the clock reaches 0 within the 4000 ms wait.
        val id = runBlocking { api.createExamHistory(mapOf("paperId" to "7101", "examId" to "")) }.data.hnExamStudentHistory.id
        runBlocking { api.freshTimeSecond(mapOf("id" to id, "timeLeftSecond" to "1")) }
        // An empty paper id with the attempt id resumes that attempt.
        PaperExamActivity.start(app, "", id)
        val exam = next(PaperExamActivity::class.java)
        assertTrue(waitUntil(4000) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        // At 0 the clock turns red.
        assertEquals(app.getColor(R.color.colorRed), exam.findViewById<TextView>(R.id.tvClock).currentTextColor)
        val timeUp = ShadowDialog.getLatestDialog() as AlertDialog
        // The paper is handed in on the server with no answers before the dialog's button is
        // pressed.
        runBlocking { api.handInExam(JsonObject().apply { addProperty("id", id); add("submitAnswerVOList", JsonArray()) }) }
        timeUp.getButton(AlertDialog.BUTTON_POSITIVE).performClick()   // the app's hand-in is now refused
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == "试卷已提交" })
        // The refusal only toasts: the exam stays open and the dialog does not come back.
        assertFalse(exam.isFinishing)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    // Rules: font size steps by 4 between 12 and 24, with a toast at each limit.
    @Test
    fun fontSizeStepsByFourBetweenTwelveAndTwentyFour() {
        val exam = startExam()
        // The settings panel brings up the font buttons.
        exam.findViewById<View>(R.id.llSettings).performClick()
        assertEquals(View.VISIBLE, exam.findViewById<View>(R.id.llFontPlus).visibility)
        val sizes = mutableListOf<Int>()
        // Three steps up: the first lands on 20, so the size starts at 16; the third stays at 24
        // and toasts the maximum.
        repeat(3) { exam.findViewById<View>(R.id.llFontPlus).performClick(); idle(); sizes += ModeFontLiveData.value.fontSize.toInt() }
        assertEquals("已是最大字体了", ShadowToast.getTextOfLatestToast())
        // Four steps down: 20, 16, 12, then 12 again with the minimum toast.
        repeat(4) { exam.findViewById<View>(R.id.llFontSubtract).performClick(); idle(); sizes += ModeFontLiveData.value.fontSize.toInt() }
        assertEquals("已是最小字体了", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(20, 24, 24, 20, 16, 12, 12), sizes)
        // Night mode swaps the two labels' colours: the night label takes the primary colour, the
        // day label the night text colour.
        exam.findViewById<View>(R.id.llNights).performClick()
        idle()
        assertEquals(app.getColor(R.color.colorPrimary), exam.findViewById<TextView>(R.id.tvNights).currentTextColor)
        assertEquals(app.getColor(R.color.textColorNights), exam.findViewById<TextView>(R.id.tvSun).currentTextColor)
    }
}
