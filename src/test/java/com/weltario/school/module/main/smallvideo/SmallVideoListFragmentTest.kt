/*
 * Exercises the short video tab. It lists three videos for the category, runs a keyword search,
 * switches the category from the filter screen and opens the player at a tapped video. After the
 * switch, the same search finds nothing in the new category. The list then holds six videos and
 * the header tip is visible. names and tip are read live from the fragment's adapter, so each poll
 * sees current data.
 */
package com.weltario.school.module.main.smallvideo

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.weltario.school.R
import com.weltario.school.host.AppTest
import com.weltario.school.module.main.MainActivity
import com.weltario.school.module.main.MainFragment
import com.weltario.school.module.smallvideoplay.SmallVideoPlayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SmallVideoListFragmentTest : AppTest() {

    @Test
    fun tabListsSearchesFollowsTheCategoryAndOpensTheTappedVideo() {
        login()
        val main = start(MainActivity::class.java)
        bottomTabs(main).getTabAt(3)!!.select()
        val tab = main.supportFragmentManager.fragments.first { it is MainFragment }.childFragmentManager.fragments
            .filterIsInstance<SmallVideoListFragment>().single()
        val view = tab.requireView()
        val names = { tab.mAdapter.data.map { it.svideoName } }
        // The tip is the first child of the adapter's header; it stays hidden while the search has
        // matches.
        val tip = tab.mAdapter.headerLayout!!.getChildAt(0)
        assertTrue(waitUntil { names().size == 3 })
        assertEquals("建筑工程 • 一级建造师", view.findViewById<TextView>(R.id.tvTitle).text)
        assertEquals(View.GONE, tip.visibility)

        view.findViewById<EditText>(R.id.etSearch).apply { setText("网络图"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        assertTrue(waitUntil { names() == listOf("双代号网络图关键线路") })

        // another category from the filter screen: its videos, searched with the same key; no match shows the tip
        // over the most played videos of all categories
        view.findViewById<View>(R.id.ivFilter).performClick()
        val picker = startNext()!!
        val grid = picker.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(waitUntil { texts(grid).contains("二级建造师") })
        (0 until grid.childCount).map { grid.getChildAt(it) }.first { texts(it) == listOf("二级建造师") }.performClick()
        assertTrue(waitUntil { names().size == 6 && tip.visibility == View.VISIBLE })
        assertEquals("建筑工程 • 二级建造师", view.findViewById<TextView>(R.id.tvTitle).text)
        // The first row comes from the fallback list shown under the tip, not from a search match.
        assertEquals("借贷记账法速记口诀", names()[0])

        // the player opens at the tapped video (collecting is covered by SmallVideoPlayActivityTest)
        assertTrue(waitUntil { tab.mRecyclerView.findViewHolderForAdapterPosition(2) != null })
        // Adapter position 2 is data item 1, because the header takes position 0. That is why the
        // player's row is compared with names()[1].
        tab.mRecyclerView.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val player = startNext() as SmallVideoPlayActivity
        val pager = player.findViewById<RecyclerView>(R.id.mRecyclerView)
        assertTrue(waitUntil { pager.findViewHolderForAdapterPosition(1) != null })
        assertEquals(names()[1], pager.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tvTitle).text)
    }
}
