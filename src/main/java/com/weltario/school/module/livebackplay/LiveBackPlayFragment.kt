/*
 * Plays the recorded videos of one schedule in a player with three tabs below it. The fragment
 * hands the schedule id to the view model and observes needPlayLiveData; each value it emits goes
 * to PlayerHelper to be played. When playback completes, findNextNode sets the next list entry on
 * needPlayLiveData, which goes back through the same observer. On the first frame, the fragment
 * seeks to the last watched position once, and it forwards configuration and lifecycle events to
 * PlayerHelper.
 */
package com.weltario.school.module.livebackplay

import android.content.res.Configuration
import android.util.ArrayMap

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.aliyun.player.alivcplayerexpand.view.control.ControlView
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.weltario.school.R
import com.weltario.school.databinding.FragmentLiveBackplayBinding
import com.weltario.school.module.livebackplay.catalog.CatalogFragment
import com.weltario.school.module.livebackplay.discuss.DiscussFragment
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.extensions.setStatusBarColor

class LiveBackPlayFragment : BaseVMDBFragment<LiveBackPlayViewModel, FragmentLiveBackplayBinding>() {

    companion object {
        fun newInstance() = LiveBackPlayFragment()
    }

    /**
     * Falls back to an empty string when no argument was passed.
     */
    private val scheduleId by lazy { arguments?.getString("arg_id") ?: "" }
    /**
     * Built lazily on first use, so it looks up the player in the fragment's current view at that
     * moment.
     */
    private val mPlayerHelper by lazy {
        PlayerHelper(
            view?.findViewById<AliyunVodPlayerView>(R.id.playerView),
            activity as AppCompatActivity
        )
    }

    override fun initView() {
        super.initView()

        mViewModel.scheduleId = scheduleId
        activity?.setStatusBarColor(R.color.colorBlack)
        initTabs()
        initPlayer()
    }


    private fun initPlayer() {
        binding.playerView.setOnFirstFrameStartListener {
            // lastWatchTime is scaled by 1000 before seeking, so 90 becomes seekTo(90000).
            var time = (mViewModel.playbackLiveData.value?.lastPlayback?.lastWatchTime ?: 0) * 1000
            // Resumes only when the saved playback is the item now queued and the time is
            // positive. lastPlayback is cleared before seeking, so later first frames do not seek
            // again.
            if (mViewModel.playbackLiveData.value?.lastPlayback?.playbackId == mViewModel.needPlayLiveData.value?.id && time > 0) {
                //跳转到上次播放
                mViewModel.playbackLiveData.value?.lastPlayback = null
                binding.playerView.seekTo(time)
            }
        }
        binding.playerView.setOnCompletionListener {
            //播放完成，查找下一个视频
            findNextNode(mViewModel.needPlayLiveData.value?.videoId ?: "")

        }

        // Watch time is recorded by PlayerHelper alone (one record per watched stretch).
    }

    private fun initTabs() {
        val titles = arrayOf("目录", "讨论","提问")
        // A limit equal to the tab count keeps all three pages alive.
        binding.viewPager.offscreenPageLimit = titles.size
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return titles.size
            }

            override fun createFragment(position: Int): Fragment {
                // Any position above 1 gets QuestionFragment.
                return when (position) {
                    0 -> CatalogFragment.newInstance()
                    1 -> DiscussFragment.newInstance()
                    else -> QuestionFragment.newInstance()
                }
            }
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab: TabLayout.Tab, position: Int ->
            tab.text = titles[position]
        }.attach()
    }

    override fun initObserve() {
        super.initObserve()

        // Every new value starts playback, including values set by findNextNode.
        mViewModel.needPlayLiveData.observe(this) {
            mPlayerHelper.requestPlay(it)
        }
    }

    /**
     * Plays the entry that follows the one with the given video id.
     *
     * @param vid video id of the entry that just finished
     */
    private fun findNextNode(vid: String) {
        // For ids [A, B, C] and vid B, the flag is set at B and C is queued. If vid is last in the
        // list or absent from it, nothing is queued. With duplicate ids, the first match wins.
        val list = mViewModel.playbackLiveData.value?.playbackList

        var exchange = false
        list?.forEach {
            if (exchange) {
                mViewModel.needPlayLiveData.value = it
                // This return exits findNextNode itself, because forEach is inline.
                return
            }
            if (vid == it.videoId) {
                exchange = true
            }
        }

    }

    /**
     * This and the lifecycle overrides below forward to PlayerHelper, and the first such call
     * creates it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mPlayerHelper.onConfigurationChanged(newConfig)
    }

    override fun onResume() {
        super.onResume()

        mPlayerHelper.onResume()
    }

    override fun onStop() {
        super.onStop()
        mPlayerHelper.onStop()
    }

    override fun onPause() {
        super.onPause()
        mPlayerHelper.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPlayerHelper.onDestroy()
    }

    override fun layoutRes() = R.layout.fragment_live_backplay
    override fun onBackPressed() = false
}
