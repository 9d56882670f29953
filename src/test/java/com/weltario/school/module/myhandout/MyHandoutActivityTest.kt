/*
 * Seeds one downloaded handout for the logged-in user, then walks the handout screens from the
 * course list to the file list to the open-file intent. The PDF on disk and both Room rows (course
 * and file) are written before MyHandoutActivity starts, so the first screen can read them when it
 * is created. Control passes to MyHandoutSubActivity through startNext. The last click is checked
 * only through the next activity the application started.
 */
package com.weltario.school.module.myhandout

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.weltario.school.host.AppTest
import com.weltario.school.module.myhandoutsub.MyHandoutSubActivity
import com.weltario.school.room.AppDatabase
import com.weltario.school.room.HandoutCourse
import com.weltario.school.room.HandoutCourseFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

class MyHandoutActivityTest : AppTest() {

    /** Handouts saved on this device (as the handout screen stores them): listed per course, then per file, which opens. */
    @Test
    fun listsDownloadedHandoutsAndOpensOne() {
        login()
        val uid = UserAccountManger.user!!.id
        // The file lies under the user id and course id 3001 inside the handout_2021 external
        // directory. It gets a few bytes so that file.length() is not zero, and the file row below
        // stores that path and size.
        val file = File(RuntimeEnvironment.getApplication().getExternalFilesDir("handout_2021"), "$uid/3001/第一章讲义.pdf").apply { parentFile!!.mkdirs(); writeText("%PDF-1.4") }
        AppDatabase.getInstance().handoutCourseDao().insert(HandoutCourse().apply { userId = uid; courseId = 3001; name = "一级建造师《建设工程经济》精讲班"; totalCount = 3 })
        AppDatabase.getInstance().handoutCourseFileDao().insert(HandoutCourseFile().apply { userId = uid; courseId = 3001; name = "第一章讲义"; filePath = file.absolutePath; fileSize = file.length() })

        val activity = start(MyHandoutActivity::class.java)
        assertTrue(texts(activity).containsAll(listOf("一级建造师《建设工程经济》精讲班", "讲义共3套　已下载1套")))
        activity.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        val sub = startNext() as MyHandoutSubActivity
        assertTrue(texts(sub).contains("第一章讲义"))
        sub.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        val open = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Only the action is checked, so any viewer that handles ACTION_VIEW satisfies the test.
        assertEquals(Intent.ACTION_VIEW, open.action)
    }
}
