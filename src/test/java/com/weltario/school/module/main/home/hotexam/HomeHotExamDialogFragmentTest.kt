/*
 * Checks the home tab's hot exam popup. It shows its text, and its entry button opens the given
 * page in BrowserActivity. Once the popup has been opened, a new main screen shows none. popup
 * walks from MainFragment to HomeFragment, found by its class-name tag, and then to the dialog in
 * HomeFragment's child manager.
 */
package com.weltario.school.module.main.home.hotexam

import android.view.View
import com.weltario.school.R
import com.weltario.school.host.AppTest
import com.weltario.school.module.main.MainActivity
import com.weltario.school.module.main.MainFragment
import com.weltario.school.module.main.home.HomeFragment
import com.lorvinix.basic.browser.BrowserActivity
import com.lorvinix.basic.utils.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class HomeHotExamDialogFragmentTest : AppTest() {

    private fun popup(main: MainActivity): HomeHotExamDialogFragment? {
        val home = main.supportFragmentManager.fragments.first { it is MainFragment }
            .childFragmentManager.findFragmentByTag(HomeFragment::class.java.name)!!
        // Null when no dialog of this type is attached, which is what the second start expects.
        return home.childFragmentManager.fragments.filterIsInstance<HomeHotExamDialogFragment>().firstOrNull()
    }

    @Test
    fun hotExamPopsUpUntilOpened() {
        login()
        SPUtils.putBoolean("sp_is_show_home_guide", false)
        val main = start(MainActivity::class.java)
        assertTrue(waitUntil { popup(main)?.view != null })
        val dialog = popup(main)!!
        assertTrue(texts(dialog.requireView()).contains("初级会计考前冲刺直播报名"))
        dialog.requireView().findViewById<View>(R.id.btnEntry).performClick()
        idle()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, next.component?.className)
        assertEquals("https://www.campus-portal.example/H5/live/sprint.html", next.getStringExtra(BrowserActivity.ARG_URL))
        main.finish()

        // the server stops the popup once the user opened it
        Thread.sleep(300)
        val again = start(MainActivity::class.java)
        // The condition is always false, so this only waits before the popup is looked up again.
        waitUntil(2000) { false }
        assertEquals(null, popup(again))
    }
}
