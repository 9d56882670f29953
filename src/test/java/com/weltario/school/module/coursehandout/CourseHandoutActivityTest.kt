/*
 * Checks the handout screen of a granted course. Tapping a file that is not yet downloaded fetches
 * it, marks its row as downloaded and stores one record in the Room database. Tapping the same row
 * again opens the saved PDF with a view intent. row matches a row by its title text, so it only
 * finds rows the RecyclerView has laid out.
 */
package com.weltario.school.module.coursehandout

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.weltario.school.host.AppTest
import com.weltario.school.room.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class CourseHandoutActivityTest : AppTest() {

    private fun row(activity: Activity, title: String) = activity.findViewById<RecyclerView>(R.id.recyclerView).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView?>(R.id.tvTitle)?.text == title }
    }

    @Test
    fun downloadsAHandoutThenOpensIt() {
        login()
        val uid = UserAccountManger.user!!.id
        server.grantCourse(uid, 3001)
        val activity = start(CourseHandoutActivity::class.java, Intent(RuntimeEnvironment.getApplication(), CourseHandoutActivity::class.java)
            .putExtra("arg_id", 3001L).putExtra("arg_title", "一级建造师《建设工程经济》精讲班").putExtra("arg_value", ""))
        assertTrue(waitUntil { texts(activity).containsAll(listOf("第一章 资金时间价值 (2)", "第一章讲义", "第一章习题")) })

        row(activity, "第一章讲义").performClick()
        // The download completes asynchronously, so this waits up to 10 s for any visible text
        // ending in the downloaded suffix.
        assertTrue(waitUntil(10_000) { texts(activity).any { it.endsWith("(已下载)") } })
        val saved = AppDatabase.getInstance().handoutCourseFileDao().loadAllByUserIdAndCourseId(uid, 3001).single()
        assertEquals("第一章讲义", saved.name)
        // The stored path ends in the course id followed by the file name with a .pdf extension.
        assertTrue(saved.filePath.endsWith("/3001/第一章讲义.pdf"))
        // the course counts its three files, in the open and the closed chapter
        assertEquals(3, AppDatabase.getInstance().handoutCourseDao().loadAllCoursesByUserId(uid).single().totalCount)

        // The file is stored by now, so this second tap opens it instead of starting another
        // download.
        row(activity, "第一章讲义").performClick()
        val open = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("application/pdf", open.type)
    }
}
