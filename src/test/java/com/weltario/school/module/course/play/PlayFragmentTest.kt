/*
 * Runs CourseActivity with the Aliyun player view under a controlled main-looper clock. It checks
 * what watch time reaches the server, resuming and moving on to the next lesson, the info and
 * statistics tabs, and the refusal of an unpaid lesson. clock advances the looper's virtual time,
 * which is what moves the player's ticks, while waitUntil pumps the looper in 100 ms steps as
 * network replies arrive. Each test pauses, stops and destroys the activity, because leaving the
 * page closes the open watch stretch.
 */
package com.weltario.school.module.course.play

import android.content.Intent
import android.os.Looper
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import com.aliyun.player.alivcplayerexpand.view.control.ControlView
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView
import com.lorvinix.basic.common.RxBus
import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.weltario.school.entity.event.PaySuccessEvent
import com.weltario.school.host.AppTest
import com.weltario.school.module.course.CourseActivity
import com.weltario.school.net.ApiFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

class PlayFragmentTest : AppTest() {

    private fun open(id: Long): ActivityController<CourseActivity> =
        Robolectric.buildActivity(CourseActivity::class.java, Intent(RuntimeEnvironment.getApplication(), CourseActivity::class.java).putExtra("arg_id", id)).setup()

    /**
     * idleFor moves the looper's virtual time on by ms and runs whatever falls due, so playback
     * advances without real waiting.
     */
    private fun clock(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun player(c: ActivityController<CourseActivity>): AliyunVodPlayerView {
        // The player view exists only once the page has chosen to play, so it can be null for a
        // while.
        assertTrue(waitUntil(8000) { clock(100); c.get().findViewById<AliyunVodPlayerView>(R.id.playerView) != null })
        return c.get().findViewById(R.id.playerView)
    }

    /** Lets the page load and the player start [vid] (play auth from the server), then returns the position in ms. */
    private fun playing(p: AliyunVodPlayerView, vid: String): Int {
        // Waits for both the expected video id and the Playing state, because authorising and
        // starting are separate steps.
        assertTrue(waitUntil(8000) { clock(100); p.aliyunPlayAuth?.vid == vid && p.mControlView.mPlayState == ControlView.PlayState.Playing })
        return p.mControlView.videoPosition
    }

    /**
     * The test uses the control view's first child as the play/pause toggle.
     */
    private fun playButton(p: AliyunVodPlayerView) = p.mControlView.getChildAt(0)

    private fun stats(id: Long) = runBlocking { ApiFactory.apiService.getCourseStudyStatistics(id) }.data

    @Test
    fun watchesABoughtCourseResumesAndMovesOnToTheNextLesson() {
        login()
        server.grantCourse(UserAccountManger.user!!.id, 3001)
        var page = open(3001)
        var p = player(page)
        playing(p, "v3001a1")
        assertTrue(texts(page.get()).containsAll(listOf("第一章 资金时间价值 (2)", "1.1 利息的计算")))
        // 30 s of playback followed by a pause is expected to record 30 s; the total is polled
        // because the upload is asynchronous.
        clock(30_000)
        playButton(p).performClick()
        assertTrue(waitUntil { stats(3001).watchHours == 30 })
        page.pause().stop().destroy()

        page = open(3001)
        p = player(page)
        // Reopening resumes at the saved position, at least the 30 000 ms already watched.
        assertTrue(playing(p, "v3001a1") >= 30_000)
        // the catalogue shows what was watched of each lesson: 30 s of 1.1's 300 s
        assertTrue(texts(page.get()).toString(), texts(page.get()).containsAll(listOf("1.1 利息的计算", "时长 5:00 | 已学 10%")))
        // Another 271 s takes the position past 1.1's 300 s end (30 + 271 = 301), so the player
        // moves on to v3001a2.
        clock(271_000)
        playing(p, "v3001a2")
        // 300 s in total is the 30 s already recorded plus 270 s to the end of the lesson, with
        // one lesson completed.
        assertTrue("recorded ${stats(3001).watchHours} s", waitUntil { stats(3001).let { it.watchHours == 300 && it.watchCompletedCount == 1 } })
        page.pause().stop().destroy()
    }

    /** Watch-time stretches: ≤1 s is dropped, a seek closes one and opens the next at its target, leaving the page closes the open one. */
    @Test
    fun watchTimeIsRecordedInStretches() {
        login()
        val page = open(3002)
        try {
        assertTrue(waitUntil { page.get().supportFragmentManager.findFragmentById(R.id.content) != null })
        page.get().findViewById<android.view.View>(R.id.btnBuy).performClick()
        idle()
        val p = player(page)
        val start = playing(p, "v3002a1")
        // Brings the position to exactly 1000 ms; the two clicks then close a 1 s stretch, which
        // is dropped, and resume playback.
        clock(1000 - start.toLong())
        playButton(p).performClick()
        playButton(p).performClick()
        // 10.25 s of play before the seek.
        clock(10_250)
        val bar = p.mControlView.getChildAt(2) as SeekBar
        // The listener is read by reflection so the seek goes through the bar's own start and stop
        // tracking callbacks, as a drag would.
        val seek = SeekBar::class.java.getDeclaredField("mOnSeekBarChangeListener").apply { isAccessible = true }.get(bar) as SeekBar.OnSeekBarChangeListener
        seek.onStartTrackingTouch(bar)
        // The target is 100 000 ms; about 11 s had been played, so the 89 s jumped over are not
        // counted.
        bar.progress = 100_000
        seek.onStopTrackingTouch(bar)
        // 20.4 s of play after the seek; the pause then closes this second stretch.
        clock(20_400)
        page.pause()
        // 10 s before the seek and 20 s after it (whole seconds of the player's ticks); the 89 s skipped are not counted
        assertTrue("recorded ${stats(3002).watchHours} s", waitUntil { stats(3002).watchHours in 28..30 })
        val details = runBlocking { ApiFactory.apiService.getCourseDetailsById(3002) }.data.baseInfo
        assertEquals("v3002a1", details.lastWatchItemVid)
        // lastWatchTime is in seconds: the 100 s target plus about 20 s played gives 119 or 120.
        assertTrue(details.lastWatchTime in 119..120)
        } finally {
            // The activity is torn down even when an assertion above fails.
            page.stop().destroy()
        }
    }

    @Test
    fun infoAndStatisticsTabs() {
        login()
        server.grantCourse(UserAccountManger.user!!.id, 3101)
        // Posts one 300 s record for lesson v3101a1 of course 3101 directly, so the statistics tab
        // has known input.
        val record = com.google.gson.JsonObject().apply {
            add("details", com.google.gson.JsonArray().apply {
                add(com.google.gson.JsonObject().apply {
                    addProperty("dataDate", "2026-12-01"); addProperty("lastWatchItemId", "310111"); addProperty("lastWatchItemVid", "v3101a1")
                    addProperty("startWatchTime", "0"); addProperty("lastWatchTime", "300"); addProperty("seriesId", "3101")
                    addProperty("seriesType", "1"); addProperty("watchTime", "300")
                })
            })
        }
        assertTrue(runBlocking { ApiFactory.apiService.recordWatchTime2(record) }.status)
        val page = open(3101)
        // Expects 1 of 2 lessons, the 300 s shown as 0 h 5 min 0 s, and 1 day.
        assertTrue(waitUntil { clock(100); texts(page.get()).containsAll(listOf("1/2课", "0时5分0秒", "1天")) })
        assertTrue(texts(page.get()).contains("陈思"))
        page.pause().stop().destroy()
    }

    /** A paid-page success for an order the billing still has unpaid: the player page opens, the server refuses the lesson and the page says so. */
    @Test
    fun lessonOfACourseNotBoughtIsRefused() {
        login()
        val page = open(3004)
        assertTrue(waitUntil { page.get().supportFragmentManager.findFragmentById(R.id.content) != null })
        // Sends the payment-success event for an order that the server still holds as unpaid.
        RxBus.defaultInstance.post(PaySuccessEvent(3004, "unpaid"))
        assertTrue(waitUntil(8000) { clock(100); (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("您还未购买该课程，购买后即可观看", dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        // The player view is built, but it must not be playing.
        assertTrue(player(page).mControlView.mPlayState != ControlView.PlayState.Playing)
        page.pause().stop().destroy()
    }
}
