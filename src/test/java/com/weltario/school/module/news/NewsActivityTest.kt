/*
 * Checks the news screen. Two category tabs load from the server, and each tab's page fills its
 * own list lazily. Tapping an item opens BrowserActivity with a detail URL built from the
 * configured base, the user's appToken and an id. The helpers find every RecyclerView with id
 * mRecyclerView under the window and read the tvTitle text of each laid-out row.
 */
package com.weltario.school.module.news

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lorvinix.basic.browser.BrowserActivity
import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.weltario.school.host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class NewsActivityTest : AppTest() {

    /**
     * Walks the view tree depth-first, taking the view itself before its children, so the lists
     * come out in layout order. The destructuring below relies on the first tab's list coming
     * before the second's.
     */
    private fun lists(v: View): List<RecyclerView> = (if (v.id == R.id.mRecyclerView) listOf(v as RecyclerView) else emptyList()) +
        (if (v is ViewGroup) (0 until v.childCount).flatMap { lists(v.getChildAt(it)) } else emptyList())

    /**
     * Rows without a tvTitle are skipped by mapNotNull rather than failing.
     */
    private fun titles(rv: RecyclerView) = (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<TextView>(R.id.tvTitle)?.text?.toString() }

    @Test
    fun categoryTabsListsAndDetail() {
        // Set before login and start, so the detail link the screen builds begins with the
        // server's address, as the last assertion checks.
        System.setProperty("app.newsDetailUrl", server.baseUrl() + "api/v1/hnInfo/getInfoDetailById")
        login()
        val activity = start(NewsActivity::class.java)
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertTrue(waitUntil { tabs.tabCount == 2 })
        assertEquals(listOf("考试动态", "政策解读"), (0 until 2).map { tabs.getTabAt(it)!!.text.toString() })
        // pages load lazily: the first now, the second once its tab is chosen
        val (first, second) = lists(activity.window.decorView)
        assertTrue(waitUntil { titles(first).isNotEmpty() })
        // Compared sorted, so the check holds whatever order the rows are laid out in.
        assertEquals(listOf("二级建造师成绩查询入口开通", "2027年一级建造师考试报名时间公布", "初级会计职称考试教材将于明年3月发行").sorted(), titles(first).sorted())
        tabs.getTabAt(1)!!.select()
        assertTrue(waitUntil { titles(second).isNotEmpty() })
        assertEquals(listOf("会计人员继续教育规定要点", "建造师继续教育新规解读").sorted(), titles(second).sorted())
        second.getChildAt(0).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, intent.component?.className)
        // Only the start of the URL is matched, up to id=, so the item's id itself is not checked.
        assertTrue(intent.extras.toString().contains(server.baseUrl() + "api/v1/hnInfo/getInfoDetailById?appToken=" + UserAccountManger.user!!.appToken + "&id="))
    }
}
