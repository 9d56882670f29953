/*
 * Plays a downloaded course file in an AliyunVodPlayerView. The file is parsed from the fragment
 * arguments as JSON. Playback, lifecycle handling and rotation are handed to a PlayerHelper built
 * around the player view. onViewCreated registers the helper as a lifecycle observer before
 * starting playback, and each configuration change is forwarded to it.
 */
package com.weltario.school.module.playlocalcache

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView
import com.google.gson.Gson
import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.weltario.school.module.course.play.PlayerHelper
import com.weltario.school.room.VideoCourseFile

class PlayLocalCacheFragment : Fragment(R.layout.fragment_course_play_try) {
    private val mPlayerView by lazy<AliyunVodPlayerView> { requireView().findViewById(R.id.playerView) }
    /**
     * This is null when there are no arguments, when no string is stored under the class's simple
     * name, or when Gson fails to parse it; parse exceptions are swallowed.
     */
    private val courseDownload: VideoCourseFile? by lazy {
        var file: VideoCourseFile? = null
        val bundle = arguments
        if (bundle != null) {
            file = try {
                Gson().fromJson(
                    bundle.getString(VideoCourseFile::class.java.simpleName),
                    VideoCourseFile::class.java
                )
            } catch (e: Exception) {
                null
            }
        }
        file
    }

    /**
     * This reads the view through requireView, so the first access must come after the view
     * exists. The marquee is set from the current user's display name, or null with no user,
     * before the helper is built.
     */
    private val mPlayerHelper: PlayerHelper by lazy {
        val user = UserAccountManger.getUser()
        mPlayerView.setUserMarquee(user?.displayName)
        PlayerHelper(mPlayerView, requireActivity())
    }

    companion object {
        fun newInstance(): PlayLocalCacheFragment {
            return PlayLocalCacheFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(mPlayerHelper)
        mPlayerHelper.startPlay(courseDownload)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mPlayerHelper.onConfigurationChanged(newConfig)
    }
}
