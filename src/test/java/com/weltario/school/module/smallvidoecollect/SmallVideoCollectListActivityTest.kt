/*
 * Collects two short videos through the API, then checks the collection list and uncollecting from
 * its player. Videos 602 and 605 are collected in that order, and the list must show them newest
 * first. Tapping the first cell opens SmallVideoCollectPlayActivity. Once that video plays, its
 * collect toggle removes it from the server's collection, leaving only 施工合同索赔三步走.
 */
package com.weltario.school.module.smallvidoecollect

import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView
import com.weltario.school.R
import com.weltario.school.host.AppTest
import com.weltario.school.module.smallvideocollectplay.SmallVideoCollectPlayActivity
import com.weltario.school.module.smallvideocollectplay.SmallVideoCollectPlayFragment
import com.weltario.school.net.ApiFactory
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SmallVideoCollectListActivityTest : AppTest() {

    /** Waits as [waitUntil] does, letting the app's clock run on (posted delays, the player's position, layout). */
    private fun settle(done: () -> Boolean = { true }) = waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }

    /**
     * Reads the server's first page of up to 20 collected videos as names. The !! assumes each row
     * carries its video.
     */
    private fun collected() = runBlocking { ApiFactory.apiService.getSmallVideoCollectList(mapOf("current" to "1", "size" to "20")).data.rows }
        .map { it.hnSvideoVideo!!.svideoName }

    @Test
    fun collectedVideosListNewestFirstAndPlayWithUncollect() {
        login()
        runBlocking { for (id in listOf("602", "605")) ApiFactory.apiService.collectSvideoApi(mapOf("svideoId" to id)) }
        val list = start(SmallVideoCollectListActivity::class.java).supportFragmentManager.fragments
            .filterIsInstance<SmallVideoCollectListFragment>().first()
        // Needs both rows in the adapter and a bound view holder at position 0 before the cell is
        // read.
        assertTrue(settle { list.mAdapter.data.size == 2 && list.mRecyclerView.findViewHolderForAdapterPosition(0) != null })
        assertEquals(listOf("借贷记账法速记口诀", "施工合同索赔三步走"), list.mAdapter.data.map { it.hnSvideoVideo!!.svideoName })
        val cell = list.mRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        // The list shows the count abbreviated as 2.1K. In the player, the same video's toggle
        // reads 2088 after uncollecting.
        assertEquals("2.1K", cell.findViewById<TextView>(R.id.tvCollectCount).text)
        cell.performClick()

        val player = startNext() as SmallVideoCollectPlayActivity
        val pager = player.supportFragmentManager.fragments.filterIsInstance<SmallVideoCollectPlayFragment>().first().mRecyclerView
        assertTrue(settle { pager.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tvCollect) != null })
        val page = pager.findViewHolderForAdapterPosition(0)!!.itemView
        val video = page.findViewById<FrameLayout>(R.id.playerContainer).getChildAt(0) as AliyunVodPlayerView
        assertTrue(settle { video.isPlaying })
        val collect = page.findViewById<TextView>(R.id.tvCollect)
        collect.performClick()
        assertTrue(settle { collect.text == "2088" })
        assertEquals(listOf("施工合同索赔三步走"), collected())
    }
}
