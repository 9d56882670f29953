package com.weltario.school.moduleexam.module.paperquestions

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.weltario.school.R
import com.weltario.school.moduleexam.module.paperquestions.paperanalysis.PaperAnalysisActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The analysis in a JVM of its own: a screen left by an earlier exam test would run its layout callbacks here. */
class PaperAnalysisTest : PaperSteps() {

    @Test
    fun analysisShowsTheRightAnswerBesideMine() {
        val exam = startExam()
        option(exam, 0, 2).performClick()                      // C, wrong (B is right)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val grade = handIn(exam)
        grade.findViewById<RecyclerView>(R.id.rvRadio).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val analysis = next(PaperAnalysisActivity::class.java)
        idle()
        assertEquals(0, pager(analysis).currentItem)
        val p = page(analysis, 0)
        assertEquals("正确答案B 您的答案C。", p.findViewById<TextView>(R.id.tvResponse).text.toString())
    }
}
