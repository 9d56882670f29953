/*
 * Checks the main screen's bottom bar. There must be five tabs with the expected titles, and each
 * selection must leave exactly one child fragment of MainFragment visible, at the tab's index. The
 * back key must be pressed twice to finish the activity; the first press only shows a toast.
 */
package com.weltario.school.module.main

import com.weltario.school.R
import com.weltario.school.host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class MainActivityTest : AppTest() {

    @Test
    fun fiveTabsSwitchAndBackTwiceLeaves() {
        login()
        val main = start(MainActivity::class.java)
        val tabs = bottomTabs(main)
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<android.widget.TextView>(R.id.tvTitle).text.toString() }
        assertEquals(listOf("首页", "课程", "练习", "微视", "我的"), titles)
        val host = main.supportFragmentManager.fragments.first { it is MainFragment }
        for (i in 0 until 5) {
            tabs.getTabAt(i)!!.select()
            idle()
            // Hidden fragments are filtered out. For tab i, the only visible fragment must be the
            // i-th in the child list, so that list's order has to match the tab order.
            val shown = host.childFragmentManager.fragments.filter { !it.isHidden }
            assertEquals(1, shown.size)
            assertEquals(i, host.childFragmentManager.fragments.indexOf(shown[0]))
        }
        // A second press right after the first finishes the activity.
        main.onBackPressed()
        assertEquals("再按一次返回键退出！", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
