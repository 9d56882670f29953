/*
 * Starts TeacherListActivity through its start helper with two teachers and checks that both are
 * listed. The first title's <b> tags do not appear in the shown text, which must read 一级建造师命题研究专家.
 */
package com.weltario.school.module.teacherlist

import androidx.recyclerview.widget.RecyclerView
import com.weltario.school.R
import com.weltario.school.entity.TeacherEntity
import com.weltario.school.host.AppTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class TeacherListActivityTest : AppTest() {

    @Test
    fun listsTheCoursesTeachers() {
        login()
        val teachers = listOf(
            TeacherEntity().apply { id = 1; teacherName = "王建华"; title = "<b>一级建造师</b>命题研究专家" },
            TeacherEntity().apply { id = 2; teacherName = "李会计"; title = "注册会计师" })
        TeacherListActivity.start(RuntimeEnvironment.getApplication(), teachers)
        val activity = startNext()!!
        assertTrue(waitUntil { activity.findViewById<RecyclerView>(R.id.recyclerView).childCount == 2 })
        assertTrue(texts(activity).containsAll(listOf("王建华", "一级建造师命题研究专家", "李会计", "注册会计师")))
    }
}
