/*
 * Covers the home tab. With the guide turned off, it must show the category, news, menu,
 * statistics and hot exam texts, four courses and three banner pages. With the guide still due,
 * the guide dialog shows and is stepped through to the end, its flag is stored as false, and it
 * does not come back on the next start.
 */
package com.weltario.school.module.main.home

import android.view.View
import com.to.aboomy.pager2banner.Banner
import com.weltario.school.R
import com.weltario.school.host.AppTest
import com.weltario.school.module.main.MainActivity
import com.weltario.school.module.main.MainFragment
import com.lorvinix.basic.utils.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class HomeFragmentTest : AppTest() {

    @Test
    fun homeShowsTheCategorysPage() {
        login()
        SPUtils.putBoolean("sp_is_show_home_guide", false)
        val main = start(MainActivity::class.java)
        val expected = listOf(
            "一级建造师", // category title
            "2027年一级建造师考试报名时间公布", // news ticker
            "我的课程", "错题本", // menu
            "0门", "0天", // statistics page 1
            "2026年一级建造师《建设工程经济》真题挑战", // hot exams
        )
        // Each expected text only has to be contained in some text on screen; the full list of
        // texts is the failure message.
        assertTrue(texts(main).toString(), waitUntil { texts(main).let { t -> expected.all { e -> t.any { it.contains(e) } } } })
        val home = main.supportFragmentManager.fragments.first { it is MainFragment }
            .childFragmentManager.findFragmentByTag(HomeFragment::class.java.name) as HomeFragment
        assertTrue(waitUntil { home.mAdapter.data.isNotEmpty() })
        assertEquals(setOf("一级建造师《建设工程经济》精讲班", "一级建造师《建设工程法规》免费公开课", "一级建造师全科通关套餐", "一级建造师《建设工程项目管理》精讲班"),
            home.mAdapter.data.map { it.name }.toSet())
        assertEquals(3, main.findViewById<Banner>(R.id.mBanner).viewPager2.adapter!!.itemCount)
    }

    @Test
    fun firstRunShowsTheGuideOnce() {
        login()
        val main = start(MainActivity::class.java)
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        // Four taps on the next button step through the guide, and the dialog must still be
        // showing before each tap.
        repeat(4) {
            val guide = ShadowDialog.getLatestDialog()
            assertTrue(guide.isShowing)
            guide.findViewById<View>(R.id.tv_to_next).performClick()
            idle()
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // The default is true, so only an explicit false written by the guide passes.
        assertFalse(SPUtils.getBoolean("sp_is_show_home_guide", true))
        main.finish()
        // Clears the recorded dialogs, so the final check sees only what the second start shows.
        ShadowDialog.reset()
        start(MainActivity::class.java)
        // The condition is always false, so this only lets time pass and the result is dropped.
        waitUntil(1500) { false }
        // No dialog holding the guide's next button appeared the second time.
        assertTrue(ShadowDialog.getShownDialogs().none { it.findViewById<View>(R.id.tv_to_next) != null })
    }
}
