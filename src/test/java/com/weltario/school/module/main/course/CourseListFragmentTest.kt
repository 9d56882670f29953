/*
 * Opens the second bottom tab and checks its course list. It first holds four courses of the
 * current category. A keyword search submitted through the IME search action then leaves one
 * matching course.
 */
package com.weltario.school.module.main.course

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.weltario.school.R
import com.weltario.school.adapter.CourseAdapter
import com.weltario.school.host.AppTest
import com.weltario.school.module.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CourseListFragmentTest : AppTest() {

    @Test
    fun browsesAndSearchesTheCategorysCourses() {
        login()
        val activity = start(MainActivity::class.java)
        bottomTabs(activity).getTabAt(1)!!.select()
        idle()
        val tab = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments.first { it is CourseListFragment }.requireView()
        // A lambda, so each poll reads the adapter afresh instead of keeping one that may be
        // replaced.
        val adapter = { tab.findViewById<RecyclerView>(R.id.mRecyclerView).adapter as CourseAdapter }
        assertTrue(waitUntil { adapter().data.size == 4 })
        assertTrue(adapter().data.all { it.name.startsWith("一级建造师") })

        // The search is submitted through the editor's search action after the text is set.
        tab.findViewById<EditText>(R.id.etSearch).apply { setText("法规"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        assertTrue(waitUntil { adapter().data.size == 1 })
        assertEquals("一级建造师《建设工程法规》免费公开课", adapter().data[0].name)
    }
}
