/*
 * Shows the small video list as a vertical pager that moves one item per swipe, starting at the
 * position passed in the arguments. A SmallVideoPlayHolder built over the RecyclerView and adapter
 * is registered as a lifecycle observer. The fragment then reads the holder's playerView and
 * mPlayHolder to leave full screen on back and to hide or show the title and collect views when
 * the orientation changes. Scrolling is allowed only in portrait.
 */
package com.weltario.school.module.smallvideoplay

import android.content.res.Configuration
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode
import com.weltario.school.R
import com.weltario.school.common.updatePlayerViewMode2
import com.weltario.school.entity.SmallVideoEntity
import com.weltario.school.module.main.smallvideo.SmallVideoListViewModel
import com.lorvinix.basic.baselist.ListFragment
import com.lorvinix.basic.utils.L

/**
 * 功能介绍：播放视频
 */
class SmallVideoPlayFragment : ListFragment<SmallVideoListViewModel, SmallVideoEntity>() {

    private var index = 0
    private lateinit var mSmallVideoPlayHolder: SmallVideoPlayHolder

    override fun providerAdapter(): SmallVideoPlayAdapter = SmallVideoPlayAdapter()

    override fun initView() {
        super.initView()
        //使用PagerSnapHelper，一次滑动一页
        PagerSnapHelper().attachToRecyclerView(mRecyclerView)
        //LinearLayoutManager
        mRecyclerView.layoutManager =
            object : LinearLayoutManager(requireContext(), VERTICAL, false) {
                // This is checked each time the list tries to scroll, so rotating to landscape
                // locks the current page without replacing the layout manager.
                override fun canScrollVertically(): Boolean {
                    //竖屏可以滚动（横屏不滚动）
                    return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                }
            }

        // The cast holds because providerAdapter returns a SmallVideoPlayAdapter. The holder must
        // be set here before onBackPressed or onConfigurationChanged run, since both read this
        // lateinit field.
        mSmallVideoPlayHolder = SmallVideoPlayHolder(mRecyclerView, mAdapter as SmallVideoPlayAdapter)
        lifecycle.addObserver(mSmallVideoPlayHolder)
    }

    override fun initData() {
        super.initData()
        // If the arguments or the key are missing, the position falls back to 0, the first item.
        index = arguments?.getInt("arg_index", 0) ?: 0
        mRecyclerView.scrollToPosition(index)

        // If the view model has already reached the end of the data, the adapter is told so and
        // shows no further load-more on this screen.
        if (mViewModel.isLoadMoreEnd) {
            mAdapter.loadMoreModule.loadMoreEnd()
        }

        L.d(index)
    }

    override fun onBackPressed(): Boolean {
        return if (mSmallVideoPlayHolder.playerView?.screenMode == AliyunScreenMode.Full) {
            mSmallVideoPlayHolder.playerView?.changeScreenMode(
                AliyunScreenMode.Small,
                true
            )
            // Returning true means the back press is consumed by leaving full screen. Returning
            // false lets normal back handling go ahead.
            true
        } else false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        mSmallVideoPlayHolder.playerView?.updatePlayerViewMode2(activity)

        // In landscape the title and collect count are set to GONE so the video fills the screen,
        // and they return in portrait. Only the views of the current mPlayHolder are changed.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mSmallVideoPlayHolder.mPlayHolder?.getView<TextView>(R.id.tvTitle)?.visibility =
                View.VISIBLE
            mSmallVideoPlayHolder.mPlayHolder?.getView<TextView>(R.id.tvCollect)?.visibility =
                View.VISIBLE
        } else {
            mSmallVideoPlayHolder.mPlayHolder?.getView<TextView>(R.id.tvTitle)?.visibility =
                View.GONE
            mSmallVideoPlayHolder.mPlayHolder?.getView<TextView>(R.id.tvCollect)?.visibility =
                View.GONE
        }
    }

    companion object {
        fun newInstance(): SmallVideoPlayFragment = SmallVideoPlayFragment()
    }
}
