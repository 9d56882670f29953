/*
 * Exercises the chapter list for subject 6101. openInfo signs in, turns the exam guide off and
 * opens the list, returning once the first section is shown; each test calls it first, as there is
 * no @Before. One test takes the first section's practice through one right answer to the result
 * screen and reopens the list from the same intent to see the progress kept. The other binds list
 * rows by hand to check progress bars above 100.
 */
package com.weltario.school.moduleexam.module.chapterinfo

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseNodeAdapter
import com.lorvinix.basic.utils.SPUtils
import com.weltario.school.R
import com.weltario.school.host.AppTest
import com.weltario.school.moduleexam.module.chapterresult.ChapterResultActivity
import com.weltario.school.moduleexam.module.paperquestions.chapterexam.ChapterExamActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

class ChapterInfoActivityTest : AppTest() {

    /**
     * Depth-first search for the first shown TextView with exactly this text, or null.
     */
    private fun find(root: View, text: String): View? {
        if (root.isShown && root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Logs in and opens the subject's chapter list, waiting for its first verse. */
    private fun openInfo(): Activity {
        login()
        SPUtils.putBoolean("sp_is_show_exam_guide", false)
        ChapterInfoActivity.start(RuntimeEnvironment.getApplication(), "6101", "建设工程经济")
        val info = startNext()!!
        assertTrue(waitUntil { texts(info).contains("第一节 利息的计算") })
        return info
    }

    @Test
    fun chapterPracticeStartsSubmitsAndResumes() {
        val info = openInfo()
        assertTrue(texts(info).contains("0/5"))                       // section 1: done/questions
        find(info.window.decorView, "做题")!!.performClick()          // first verse, not started
        val exam = startNext()!!
        assertEquals(ChapterExamActivity::class.java, exam.javaClass)
        val pager = exam.findViewById<ViewPager2>(R.id.viewPager)
        // The section's practice opens with three pages; the pager's first child is its internal
        // RecyclerView.
        assertTrue(waitUntil { pager.adapter?.itemCount == 3 })
        val rv = pager.getChildAt(0) as RecyclerView
        assertTrue(waitUntil { rv.findViewHolderForAdapterPosition(0) != null })
        // Adapter position 1 in the option list is the second option.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rvAnswer)
            .findViewHolderForAdapterPosition(1)!!.itemView.performClick()    // q5101: B, right
        // After 600 ms the delayed step after a pick has moved the pager to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(1, pager.currentItem)
        // Back asks whether to stop; the positive button ends the attempt and starts the result
        // screen.
        exam.onBackPressed()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()  // 结束作答
        assertTrue(waitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null })
        val result = startNext()!!
        assertEquals(ChapterResultActivity::class.java, result.javaClass)
        // One right of three: 1/3 shown as a whole percent, 33%.
        assertTrue(texts(result).containsAll(listOf("33%", "1/3")))
        result.finish()

        val again = start(ChapterInfoActivity::class.java, info.intent)   // opened again: the verse now offers 重做
        assertTrue(waitUntil { texts(again).contains("重做") })
        // The section now counts one done of its five questions.
        assertTrue(texts(again).contains("1/5"))
    }

    // Rules: a bar gets its total before its count, so more than 100 done shows in full.
    @Test
    fun barsShowMoreThanAHundredDone() {
        val info = openInfo()
        val list = info.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter as BaseNodeAdapter
        // First expanded verse and first knowledge row; indexOfFirst gives -1 when none exists and
        // data[-1] throws, so the stub data must hold both.
        val verse = adapter.data.indexOfFirst { it is ChapterInfoEntity.VerseEntity && it.isExpanded }
        val knowledge = adapter.data.indexOfFirst { it is ChapterInfoEntity.KnowledgeEntity }
        (adapter.data[verse] as ChapterInfoEntity.VerseEntity).apply { verseQuestionNum = 150; verseCompleteNum = 120 }
        (adapter.data[knowledge] as ChapterInfoEntity.KnowledgeEntity).apply { knowledgeQuestionNum = 150; knowledgeCompleteNum = 120 }
        // Both rows get 150 questions and 120 done. A ProgressBar clamps progress to its max, 100
        // by default, so setting 120 before the max is raised to 150 would read back 100.
        for (index in listOf(verse, knowledge)) {
            // Holders are created and bound through the adapter directly, so the rows need not be
            // on screen.
            val row = adapter.createViewHolder(list, adapter.getItemViewType(index))
            adapter.bindViewHolder(row, index)
            assertEquals(120, row.getView<ProgressBar>(R.id.progressBar).progress)
        }
    }
}
