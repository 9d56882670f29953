/*
 * Plays the first short video and toggles its collection. The player shares
 * SmallVideoListViewModel with the tab through the application's view model provider. The test
 * therefore fills the list's params and refreshes it itself after starting the player at index 0.
 * The collect count moves by one on each click, checked both on the page and, through playInfo, by
 * the server's collectId.
 */
package com.weltario.school.module.smallvideoplay

import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView
import com.lorvinix.basic.base.MvvmApplication
import com.weltario.school.R
import com.weltario.school.host.AppTest
import com.weltario.school.module.main.smallvideo.SmallVideoListViewModel
import com.weltario.school.net.ApiFactory
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class SmallVideoPlayActivityTest : AppTest() {

    /** Waits as [waitUntil] does, letting the app's clock run on (posted delays, the player's position, layout). */
    private fun settle(done: () -> Boolean = { true }) = waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }

    /**
     * Asks the server directly for video 601's play info. Its collectId reads 601 while collected
     * and is empty otherwise.
     */
    private fun playInfo() = runBlocking { ApiFactory.apiService.getVideoPlayInfo(mapOf("svideoId" to "601", "videoId" to "sv-601")).data }

    @Test
    fun videoPlaysAndIsCollectedAndUncollected() {
        login()
        // the 微视 tab's list (its view model is shared with the player), as the tab sets it for 一级建造师
        val app = RuntimeEnvironment.getApplication()
        val list = (app as MvvmApplication).getAppViewModelProvider()[SmallVideoListViewModel::class.java]
        // Classification 201 with an empty query stands for the list the tab would load for 一级建造师.
        list.params["svideoClassifyId"] = "201"
        list.params["query"] = ""
        val player = start(SmallVideoPlayActivity::class.java, Intent(app, SmallVideoPlayActivity::class.java).putExtra("arg_index", 0))
        // Refreshed only after the player has started, so the player's pager is filled from this
        // load.
        list.refresh()
        val pager = player.supportFragmentManager.fragments.filterIsInstance<SmallVideoPlayFragment>().first().mRecyclerView
        // Waits until the first page is bound, not just created, by requiring its tvTitle.
        assertTrue(settle { pager.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tvTitle) != null })
        val page = pager.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("一分钟看懂资金时间价值", page.findViewById<TextView>(R.id.tvTitle).text)
        val video = page.findViewById<FrameLayout>(R.id.playerContainer).getChildAt(0) as AliyunVodPlayerView
        assertTrue(settle { video.isPlaying })

        val collect = page.findViewById<TextView>(R.id.tvCollect)
        collect.performClick()
        // The count reads 357 after one click and 356 after the second, so it goes up and back
        // down by one.
        assertTrue(settle { collect.text == "357" })
        assertEquals("601", playInfo().collectId)
        collect.performClick()
        assertTrue(settle { collect.text == "356" })
        assertEquals("", playInfo().collectId)
    }
}
