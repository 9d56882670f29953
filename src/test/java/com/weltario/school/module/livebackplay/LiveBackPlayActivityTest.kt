/*
 * Plays a live replay and checks its watch records. After 30 s of app time and a pause, the server
 * holds exactly one record of about 30 s for user 1001, and reopening the replay resumes at or
 * past that position. A second test opens the discuss page and checks that each message gets the
 * item type that places it left or right. settle advances the main looper in 50 ms steps on every
 * poll, because playback and posted delays only move with the looper's clock.
 */
package com.weltario.school.module.livebackplay

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView
import com.weltario.school.R
import com.weltario.school.host.AppTest
import com.weltario.school.module.livebackplay.discuss.DiscussAdapter
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class LiveBackPlayActivityTest : AppTest() {

    /** Waits as [waitUntil] does, letting the app's clock run on (posted delays, the player's position, layout). */
    private fun settle(done: () -> Boolean = { true }) = waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }

    /**
     * A getter, so every use builds a fresh intent for replay id "707".
     */
    private val intent get() = Intent(RuntimeEnvironment.getApplication(), LiveBackPlayActivity::class.java).putExtra("arg_id", "707")

    @Test
    fun replayPlaysRecordsEachStretchOnceAndResumesThere() {
        login()
        val screen = Robolectric.buildActivity(LiveBackPlayActivity::class.java, intent).setup()
        val player = screen.get().findViewById<AliyunVodPlayerView>(R.id.playerView)
        assertTrue(settle { player.isPlaying })
        assertTrue(texts(screen.get()).containsAll(listOf("真题讲评（上）", "真题讲评（下）")))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        screen.pause()
        assertTrue(settle { server.replayWatchRecords(1001).isNotEmpty() })
        // Ten more settles after the first record appears give a duplicate save time to arrive, so
        // the size check below would catch a second write.
        repeat(10) { settle() }
        val records = server.replayWatchRecords(1001)
        assertEquals(1, records.size)
        // Allows one second of slack either side of the 30 s advanced above.
        assertTrue("$records", records[0] in 29..31)
        screen.stop().destroy()

        val again = start(LiveBackPlayActivity::class.java, intent).findViewById<AliyunVodPlayerView>(R.id.playerView)
        // Records are in seconds and videoPosition is in milliseconds, hence the ×1000; a record
        // of 30 requires a position of at least 30000.
        assertTrue(settle { again.isPlaying && again.mControlView.videoPosition >= records[0] * 1000 })
    }

    @Test
    fun ownCommentsShowOnTheRight() {
        login()
        val screen = start(LiveBackPlayActivity::class.java, intent)
        screen.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        lateinit var adapter: DiscussAdapter
        assertTrue(settle {
            val lists = mutableListOf<RecyclerView>()
            // Walks the whole view tree because the discuss list sits inside a ViewPager2 page;
            // the adapter holding exactly two messages is the one kept.
            fun walk(v: android.view.View) { if (v is RecyclerView && v.adapter is DiscussAdapter) lists += v; if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
            walk(screen.window.decorView)
            lists.map { it.adapter as DiscussAdapter }.firstOrNull { it.data.size == 2 }?.also { adapter = it } != null
        })
        // The other speaker's message gets item type 0, and the user's own gets 1.
        assertEquals(listOf("王老师" to 0, "张明" to 1), adapter.data.map { it.realName to it.itemType })
    }
}
