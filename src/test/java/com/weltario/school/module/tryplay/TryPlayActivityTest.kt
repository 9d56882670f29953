/*
 * Opens the trial player for two lesson ids of a course the user has not bought. v3004a2 reaches
 * the Playing state, while v3004a1 shows a 网络不给力 message and is not playing. player() starts
 * TryPlayActivity with the id as arg_id and returns its player view.
 */
package com.weltario.school.module.tryplay

import android.content.Intent
import android.os.Looper
import com.aliyun.player.alivcplayerexpand.view.control.ControlView
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView
import com.weltario.school.R
import com.weltario.school.host.AppTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class TryPlayActivityTest : AppTest() {

    private fun player(vid: String) = start(TryPlayActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), TryPlayActivity::class.java).putExtra("arg_id", vid)).findViewById<AliyunVodPlayerView>(R.id.playerView)

    /** A trial lesson plays for someone who has not bought the course; another lesson of it does not. */
    @Test
    fun triesATrialLessonOnly() {
        login()
        val trial = player("v3004a2")
        // The main looper is advanced 100 ms on each poll so the player's preparation can move on.
        assertTrue(waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); trial.mControlView.mPlayState == ControlView.PlayState.Playing })
        val locked = player("v3004a1")
        assertTrue(waitUntil { texts(locked).any { it.contains("网络不给力") } })
        assertTrue(locked.mControlView.mPlayState != ControlView.PlayState.Playing)
    }
}
