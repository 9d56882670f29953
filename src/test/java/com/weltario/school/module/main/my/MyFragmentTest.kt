/*
 * Checks the My tab and the upload of offline play records. A play record for the logged-in user
 * is stored in Room before MainActivity starts, and start-up must leave that user's records empty.
 * The tab then has to show a study count of 1, the user's display name, 3 unread items and the
 * unread dot on the tab.
 */
package com.weltario.school.module.main.my

import android.view.View
import android.widget.TextView
import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.weltario.school.host.AppTest
import com.weltario.school.module.main.MainActivity
import com.weltario.school.room.AppDatabase
import com.weltario.school.room.VideoPlayRecord
import com.lorvinix.basic.utils.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import java.time.LocalDate

class MyFragmentTest : AppTest() {

    @Test
    fun myTabShowsProfileCountersUnreadAndUploadsOfflineRecords() {
        login()
        SPUtils.putBoolean("sp_is_show_home_guide", false)
        val userId = UserAccountManger.user!!.id
        AppDatabase.instance.videoPlayRecordDao().insert(VideoPlayRecord().apply {
            this.userId = userId; seriesId = "3001"; seriesType = "0"; lastWatchItemId = "1"; lastWatchItemVid = "v1"
            // dataDate holds today's date in LocalDate's ISO form, year-month-day.
            watchTime = "120"; dataDate = LocalDate.now().toString()
        })
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val tabs = bottomTabs(main)
        // An empty query for this user means the stored record has left the table.
        assertTrue(waitUntil { AppDatabase.instance.videoPlayRecordDao().queryByUid(userId).isEmpty() })

        tabs.getTabAt(4)!!.select()
        val my = main.supportFragmentManager.fragments.first { it is com.weltario.school.module.main.MainFragment }
            .childFragmentManager.findFragmentByTag(MyFragment::class.java.name)!!.requireView()
        // A pause and resume cycle runs after the tab is selected and before the counters are
        // checked.
        controller.pause().resume()
        assertTrue(waitUntil { my.findViewById<TextView>(R.id.tvStudyCount2).text.toString() == "1" })
        assertEquals(UserAccountManger.user!!.displayName, my.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("3", my.findViewById<TextView>(R.id.tvNotRead).text.toString())
        assertEquals(View.VISIBLE, tabs.getTabAt(4)!!.customView!!.findViewById<View>(R.id.vRead).visibility)
    }
}
