/*
 * Uploads three watch records for two courses, then checks the study history. The screen shows one
 * row per course, each naming the lesson last watched. Tapping a row opens CourseActivity, and a
 * long press with confirmation deletes a course both in the adapter and on the server.
 */
package com.weltario.school.module.studyhistory

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.weltario.school.R
import com.weltario.school.host.AppTest
import com.weltario.school.module.course.CourseActivity
import com.weltario.school.net.ApiFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class StudyHistoryListActivityTest : AppTest() {

    @Test
    fun listsWatchedCoursesAndDeletesOne() {
        login()
        // the player's uploaded watch records: two courses
        val details = JsonArray()
        // Each triple is (seriesId, lastWatchItemId, seconds). Course 3001 appears twice, with
        // lessons 300111 and 300112, so the list must merge it into one row for a total of 2.
        for ((series, lesson, seconds) in listOf(Triple("3001", "300111", 600), Triple("3002", "300211", 300), Triple("3001", "300112", 120))) details.add(JsonObject().apply {
            addProperty("seriesId", series); addProperty("lastWatchItemId", lesson); addProperty("watchTime", seconds.toString()); addProperty("dataDate", "2026-12-15")
        })
        runBlocking { ApiFactory.apiService.recordWatchTime2(JsonObject().apply { add("details", details) }) }

        val activity = start(StudyHistoryListActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.mRecyclerView)
        // The adapter's data is checked rather than the child count, so rows are counted once they
        // are loaded.
        assertTrue(waitUntil { (list.adapter as? StudyHistoryAdapter)?.data?.size == 2 })
        val titles = (0 until 2).map { list.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() }
        assertEquals(listOf("一级建造师《建设工程经济》精讲班", "一级建造师《建设工程法规》免费公开课"), titles)
        // each row names the chapter and lesson last watched
        assertEquals("第一章 资金时间价值 1.2 等值计算", list.getChildAt(0).findViewById<TextView>(R.id.tvNodeTitle).text.toString())

        list.getChildAt(0).performClick()
        assertEquals(CourseActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)

        // The second row is course 3002, the one expected to be gone after the confirmation.
        list.getChildAt(1).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == "删除成功" })
        assertEquals(listOf(3001L), (list.adapter as StudyHistoryAdapter).data.map { it.seriesId })
        // Checked again on the server, so the deletion is not only local.
        val again = runBlocking { ApiFactory.apiService.getWatchHistory(mapOf("current" to "1", "size" to "20")).data.rows }
        assertEquals(listOf(3001L), again.map { it.seriesId })
    }
}
