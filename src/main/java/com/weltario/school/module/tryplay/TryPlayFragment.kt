/*
 * Plays one video, chosen by the id passed under "arg_id", in an AliyunVodPlayerView driven by
 * PlayerHelper. The helper is built lazily on first use in onViewCreated, registered as a
 * lifecycle observer and then asked to play. Configuration changes are forwarded to it.
 */
package com.weltario.school.module.tryplay

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView
import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.weltario.school.module.course.play.PlayerHelper

class TryPlayFragment : Fragment(R.layout.fragment_course_play_try) {

    companion object {
        fun newInstance() = TryPlayFragment()
    }

    private val vid: String by lazy { arguments?.getString("arg_id") ?: "" }

    /**
     * Must first be touched only once the view exists, because both lookups go through view. The
     * user's display name is set as the marquee before the helper wraps the player.
     */
    private val mPlayerHelper by lazy {
        view?.findViewById<AliyunVodPlayerView>(R.id.playerView)?.apply {
            setUserMarquee(UserAccountManger.user?.displayName)
        }.run {
            PlayerHelper(
                view?.findViewById<AliyunVodPlayerView>(R.id.playerView),
                requireActivity()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(mPlayerHelper)
        mPlayerHelper.requestPlay(vid)

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mPlayerHelper.onConfigurationChanged(newConfig)
    }
}
