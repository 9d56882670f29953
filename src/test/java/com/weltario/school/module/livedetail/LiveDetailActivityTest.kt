/*
 * Checks the live detail screen's option button. A bookable live shows the booking label, and a
 * tap books it with a success toast. A live that is on air shows the enter label, and a tap opens
 * the live room activity with its channel id and a viewer id. The clock is moved to now before
 * each test so the app's comparisons of live times against the server data pick the expected
 * state.
 */
package com.weltario.school.module.livedetail

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import com.easefun.polyv.livecloudclass.scenes.PLVLCCloudClassActivity
import com.google.android.material.button.MaterialButton
import com.weltario.school.R
import com.weltario.school.host.AppTest
import java.time.Duration
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class LiveDetailActivityTest : AppTest() {

    /** The app reads the time from Robolectric's clock, which starts in 1970: set it to now, as the server's. */
    @Before
    fun clockAtNow() { SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli()) }

    /** Waits as [waitUntil] does, letting the app's clock run on (posted delays, the player's position, layout). */
    private fun settle(done: () -> Boolean = { true }) = waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }

    private fun open(id: String): MaterialButton {
        val intent = Intent(RuntimeEnvironment.getApplication(), LiveDetailActivity::class.java).putExtra("arg_id", id)
        // Returns only the option button, the one view both flows need.
        return start(LiveDetailActivity::class.java, intent).findViewById(R.id.btnOption)
    }

    @Test
    fun detailBooksALiveAndEntersTheLiveRoomOnAir() {
        login()
        val book = open("702")
        assertTrue(settle { book.text == "立即预约" })
        book.performClick()
        assertTrue(settle { book.text == "已预约" })
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast())

        val enter = open("701")
        assertTrue(settle { enter.text == "进入学习" })
        enter.performClick()
        var room: Intent? = null
        // nextStartedActivity consumes the intent it returns, so the first non-null one is kept in
        // room; polling again would give null.
        assertTrue(settle { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { room = it } != null })
        assertEquals(PLVLCCloudClassActivity::class.java.name, room!!.component?.className)
        assertEquals("2190701", room!!.getStringExtra(PLVLCCloudClassActivity.EXTRA_CHANNEL_ID))
        // 1001 matches the user id used for the logged-in user in the replay records elsewhere in
        // these tests.
        assertEquals("1001", room!!.getStringExtra(PLVLCCloudClassActivity.EXTRA_VIEWER_ID))
    }
}
