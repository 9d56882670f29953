/*
 * Grants course 3003 to the logged-in user on the test server, then checks the bought-courses
 * list. It must show category names, a single course and a package, and tapping a row opens its
 * screen. The plain course opens CourseActivity with arg_id 3001, and the package opens
 * CourseComboDetailsActivity with arg_pid 3003.
 */
package com.weltario.school.module.mycourse

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.weltario.school.host.AppTest
import com.weltario.school.module.course.CourseActivity
import com.weltario.school.module.coursecombodetails.CourseComboDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class MyCourseListActivityTest : AppTest() {

    @Test
    fun listsBoughtCoursesAndOpensThem() {
        login()
        server.grantCourse(UserAccountManger.user!!.id, 3003)
        val activity = start(MyCourseListActivity::class.java)
        // The full list of screen texts is the failure message.
        assertTrue(texts(activity).toString(), waitUntil { texts(activity).contains("一级建造师全科通关套餐") })
        assertTrue(texts(activity).containsAll(listOf("建筑工程", "一级建造师", "一级建造师《建设工程经济》精讲班")))
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Finds a laid-out row by its tvTitle text. Rows without that view are skipped through the
        // nullable lookup, and a missing row throws.
        fun row(name: String) = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView?>(R.id.tvTitle)?.text == name }

        row("一级建造师《建设工程经济》精讲班").performClick()
        val course = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CourseActivity::class.java.name, course.component?.className)
        assertEquals(3001L, course.getLongExtra("arg_id", 0))
        row("一级建造师全科通关套餐").performClick()
        val combo = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CourseComboDetailsActivity::class.java.name, combo.component?.className)
        assertEquals(3003L, combo.getLongExtra("arg_pid", 0))
    }
}
