/*
 * Covers the calendar-style live list for one category: the month's seven lives in order, booking
 * and cancelling through the option button and a confirm dialog, and the label each live's button
 * gets from its status and the clock. open logs in, sets the category and waits for all seven
 * rows. row finds a live by name in the adapter data, scrolls to it and returns its bound view, so
 * every lookup sees the current binding. The clock is set to now so the time-based labels match
 * the server data.
 */
package com.weltario.school.module.livelist2

import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.weltario.school.R
import com.weltario.school.adapter.LiveAdapter2
import com.weltario.school.common.CategoryManger
import com.weltario.school.entity.CourseCategoryEntity
import com.weltario.school.host.AppTest
import com.weltario.school.module.livedetail.LiveDetailActivity
import java.time.Duration
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class LiveListActivityTest : AppTest() {

    /** The app reads the time from Robolectric's clock, which starts in 1970: set it to now, as the server's. */
    @Before
    fun clockAtNow() { SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli()) }

    /** Waits as [waitUntil] does, letting the app's clock run on (posted delays, the player's position, layout). */
    private fun settle(done: () -> Boolean = { true }) = waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }

    /**
     * Logs in itself, so the tests call only this helper.
     */
    private fun open(): RecyclerView {
        login()
        CategoryManger.INSTANCE.setValue(CourseCategoryEntity.CategoriesItem().apply { id = 11; name = "一级建造师"; parentName = "建筑工程" })
        val rv = start(LiveListActivity::class.java).findViewById<RecyclerView>(R.id.mRecyclerView)
        assertTrue(settle { (rv.adapter as LiveAdapter2).data.size == 7 })
        return rv
    }

    private fun row(rv: RecyclerView, title: String): View {
        // indexOfFirst gives -1 for an unknown title; no view holder is found for it and the !!
        // below throws.
        val i = (rv.adapter as LiveAdapter2).data.indexOfFirst { it.name == title }
        rv.scrollToPosition(i)
        settle()
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun button(rv: RecyclerView, title: String) = row(rv, title).findViewById<MaterialButton>(R.id.btnOption)

    @Test
    fun calendarListsTheMonthsLivesAndBooksAndCancels() {
        val rv = open()
        assertEquals(listOf("安全管理要点", "合同管理串讲", "质量管理速记", "工程经济真题讲评", "资金时间价值精讲", "网络计划答疑", "施工合同索赔专题"),
            (rv.adapter as LiveAdapter2).data.map { it.name })

        button(rv, "施工合同索赔专题").performClick()
        assertTrue(settle { ShadowToast.getTextOfLatestToast() == "预约成功" })
        // The button is looked up again because the row may be rebound after booking; a view found
        // before the tap could show a stale label.
        assertEquals("已预约", button(rv, "施工合同索赔专题").text)

        // A tap on a booked live asks for confirmation in a dialog, and its positive button
        // carries out the cancel.
        button(rv, "施工合同索赔专题").performClick()
        settle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(settle { ShadowToast.getTextOfLatestToast() == "取消预约成功" })
        assertEquals("立即预约", button(rv, "施工合同索赔专题").text)
    }

    @Test
    fun buttonFollowsStatusAndClockAndOpensTheDetailWhenNotBookable() {
        val rv = open()
        // Each pair maps a title to its expected label; the title is passed as the assertion
        // message so a failure names the live.
        mapOf("资金时间价值精讲" to "进入学习", "施工合同索赔专题" to "立即预约", "网络计划答疑" to "待直播", "质量管理速记" to "直播结束",
            "安全管理要点" to "直播结束", "合同管理串讲" to "回放准备", "工程经济真题讲评" to "课程回看")
            .forEach { (title, text) -> assertEquals(title, text, button(rv, title).text.toString()) }
        // Only the live on air shows the playing marker; the one waiting to start keeps it gone.
        assertEquals(View.VISIBLE, row(rv, "资金时间价值精讲").findViewById<View>(R.id.tvPlaying).visibility)
        assertEquals(View.GONE, row(rv, "网络计划答疑").findViewById<View>(R.id.tvPlaying).visibility)

        // A live waiting to start can be neither booked nor entered, so its tap opens the detail
        // screen with the live's id as a string extra.
        button(rv, "网络计划答疑").performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LiveDetailActivity::class.java.name, next.component?.className)
        assertEquals("703", next.getStringExtra("arg_id"))
    }
}
