/*
 * Shows the playback list and keeps one item marked as playing, sharing LiveBackPlayViewModel with
 * its host. initData requests the list, and the playbackLiveData observer replaces the adapter
 * data, sets the empty view state and, after a 250 ms delay, selects the last played item or else
 * the first. Clicks and that delayed selection both publish to needPlayLiveData. Its observer
 * scrolls to the item and calls preparePlay, which moves the isPlaying flag from mCurrentPlayNode
 * to the new node and rebinds both rows.
 */
package com.weltario.school.module.livebackplay.catalog

import androidx.recyclerview.widget.LinearLayoutManager
import com.weltario.school.R
import com.weltario.school.databinding.FragmentRecyclerviewBinding
import com.weltario.school.entity.LiveBackPlayItemEntity
import com.weltario.school.module.livebackplay.LiveBackPlayViewModel
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.widget.EmptyView
import com.lorvinix.basic.widget.PageStatus

class CatalogFragment : BaseVMDBFragment<LiveBackPlayViewModel, FragmentRecyclerviewBinding>() {
    companion object {
        fun newInstance() = CatalogFragment()
    }

    private val mAdapter: CatalogAdapter by lazy { CatalogAdapter() }
    private val mEmptyView: EmptyView by lazy { EmptyView(requireContext()) }
    private var mCurrentPlayNode: LiveBackPlayItemEntity? = null

    override fun layoutRes() = R.layout.fragment_recyclerview

    override fun initView() {
        super.initView()
        binding.recyclerView.setBackgroundResource(R.color.colorWhite)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = mAdapter

        mAdapter.setEmptyView(mEmptyView)
        // Reload only asks the view model for the list again, and the playbackLiveData observer
        // handles the result.
        mEmptyView.setOnReloadListener { mViewModel.playbackList() }
        mAdapter.setOnItemClickListener { adapter, _, i ->
            val entity = adapter.data[i] as LiveBackPlayItemEntity
            // The click only publishes the item, and the needPlayLiveData observer does the
            // scrolling and highlighting.
            mViewModel.needPlayLiveData.value = entity
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.playbackList()
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.playbackLiveData.observe(this) {
            // A null result becomes an empty list, so the adapter shows the empty view instead of
            // keeping stale rows.
            val list = arrayListOf<LiveBackPlayItemEntity>().also { list -> list.addAll(it?.playbackList ?: listOf()) }
            mAdapter.setNewInstance(list)
            // A null value counts as a failed load, while a non-null value with no items counts as
            // no data.
            if (it == null) {
                mEmptyView.setStatus(PageStatus.ERROR)
            } else {
                mEmptyView.setStatus(PageStatus.NO_DATA)
            }
            // Resume the last played item, otherwise start with the first one
            val playNodeItem = it?.playbackList?.firstOrNull { item ->
                item.id == it.lastPlayback?.playbackId
            } ?: it?.playbackList?.firstOrNull()
            // view is read with a safe call, so nothing is posted if the fragment has no view when
            // the list arrives.
            playNodeItem?.let { node ->
                view?.postDelayed({
                    mViewModel.needPlayLiveData.value = node
                    preparePlay(node)
                }, 250)
            }
        }

        mViewModel.needPlayLiveData.observe(this) {
            binding.recyclerView.scrollToPosition(mAdapter.data.indexOf(it))
            preparePlay(it)
        }
    }

    /**
     * Clears the old node's flag and rebinds its row before flagging the new one. For example,
     * with A playing, preparePlay(B) sets A to false and redraws it, then sets B to true and
     * redraws it. Passing A again leaves A flagged.
     */
    private fun preparePlay(node: LiveBackPlayItemEntity) {
        mCurrentPlayNode?.isPlaying = false
        mCurrentPlayNode?.let {
            val index = mAdapter.data.indexOf(it)
            mAdapter.notifyItemChanged(index)
        }
        node.isPlaying = true
        mCurrentPlayNode = node
        mAdapter.notifyItemChanged(mAdapter.data.indexOf(node))
    }
}
