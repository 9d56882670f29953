/*
 * Plays collected short videos as a vertical pager, with a PagerSnapHelper snapping the list one
 * item at a time. A SmallVideoCollectPlayHolder built from the RecyclerView and adapter is
 * registered as a lifecycle observer. Back presses and rotation go through the holder's player
 * view and current item, so initView must run before them to set the lateinit holder.
 */
package com.weltario.school.module.smallvideocollectplay

import android.content.res.Configuration
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode
import com.weltario.school.R
import com.weltario.school.common.updatePlayerViewMode2
import com.weltario.school.module.smallvidoecollect.SmallVideoCollectListViewModel
import com.weltario.school.entity.SmallVideoEntity
import com.lorvinix.basic.baselist.ListFragment
import com.lorvinix.basic.utils.L

class SmallVideoCollectPlayFragment: ListFragment<SmallVideoCollectListViewModel, SmallVideoEntity>() {
    private var index = 0

    private  lateinit var mSmallVideoPlayHolder: SmallVideoCollectPlayHolder

    companion object {
        fun newInstance() = SmallVideoCollectPlayFragment()
    }

    override fun providerAdapter(): SmallVideoCollectPlayAdapter {
        return SmallVideoCollectPlayAdapter()
    }

    override fun initView() {
        super.initView()
        PagerSnapHelper().attachToRecyclerView(mRecyclerView)
        // Swiping is allowed only in portrait, so in landscape the list stays on the current page.
        mRecyclerView.layoutManager = object : LinearLayoutManager(requireContext(), VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            }
        }
        mSmallVideoPlayHolder = SmallVideoCollectPlayHolder(mRecyclerView, mAdapter as SmallVideoCollectPlayAdapter)
        lifecycle.addObserver(mSmallVideoPlayHolder)
    }

    override fun initData() {
        super.initData()
        // Falls back to 0 when there are no arguments, so the first item is shown.
        index = arguments?.getInt("arg_index", 0) ?: 0
        mRecyclerView.scrollToPosition(index)
        // If the view model already reports no more pages, load-more is marked finished on the
        // adapter.
        if (mViewModel.isLoadMoreEnd) {
            mAdapter.loadMoreModule.loadMoreEnd()
        }
        L.d(index)
    }

    override fun onBackPressed(): Boolean {
        // Returns true to consume the back press when the player is full screen, dropping it to
        // small mode, and returns false otherwise.
        return if (mSmallVideoPlayHolder.playerView?.screenMode == AliyunScreenMode.Full) {
            mSmallVideoPlayHolder.playerView?.changeScreenMode(AliyunScreenMode.Small, true)
            true
        } else {
            false
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mSmallVideoPlayHolder.playerView?.updatePlayerViewMode2(activity)
        // The playing item's title and collect count are hidden in landscape and shown again in
        // portrait.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mSmallVideoPlayHolder.mPlayHolder?.getView<TextView>(R.id.tvTitle)?.visibility = View.VISIBLE
            mSmallVideoPlayHolder.mPlayHolder?.getView<TextView>(R.id.tvCollect)?.visibility = View.VISIBLE
        } else {
            mSmallVideoPlayHolder.mPlayHolder?.getView<TextView>(R.id.tvTitle)?.visibility = View.GONE
            mSmallVideoPlayHolder.mPlayHolder?.getView<TextView>(R.id.tvCollect)?.visibility = View.GONE
        }
    }
}
