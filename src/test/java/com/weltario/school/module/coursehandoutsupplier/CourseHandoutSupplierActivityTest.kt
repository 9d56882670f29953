/*
 * Checks the supplier handout screen for course 93104. The first row downloads once into the Room
 * file table, and a second tap fires a view intent while the table still holds a single record.
 */
package com.weltario.school.module.coursehandoutsupplier

import android.content.Intent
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

class CourseHandoutSupplierActivityTest : AppTest() {

    private fun open() = start(CourseHandoutSupplierActivity::class.java, Intent(RuntimeEnvironment.getApplication(), CourseHandoutSupplierActivity::class.java)
        .putExtra("arg_id", 93104L).putExtra("arg_title", "初级会计《经济法基础》精讲班").putExtra("arg_value", ""))

    /** A supplier handout is fetched by its lesson's download link; once saved, a tap opens it instead of a second download. */
    @Test
    fun downloadsASupplierHandoutThenOpensIt() {
        login()
        val uid = UserAccountManger.user!!.id
        server.grantCourse(uid, 3104)
        val activity = open()
        assertTrue(waitUntil { texts(activity).contains("1.1 法律关系讲义") })
        // A lambda rather than a stored view, so each click goes to whatever view holds the first
        // row at that moment.
        val row = { activity.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0) }
        row().performClick()
        // Records are looked up under id 931041, which differs from both the extra 93104 and the
        // granted course 3104; the query has to use this id to find the saved file.
        val files = { AppDatabase.getInstance().handoutCourseFileDao().loadAllByUserIdAndCourseId(uid, 931041) }
        assertTrue(waitUntil(10_000) { files().size == 1 })

        row().performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // Still one record: the second tap opened the file and did not store another download.
        assertEquals(1, files().size)
    }
}
