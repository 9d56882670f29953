/*
 * Shows the discussion list of a live replay in a white, vertical RecyclerView. initView wires the
 * adapter and an empty view, initData requests the list once, and initObserve pushes every result
 * into the adapter. The empty view shows only while the adapter holds no items, and its status
 * marks a failed load apart from an empty discussion.
 */
package com.weltario.school.module.livebackplay.discuss

import androidx.recyclerview.widget.LinearLayoutManager
import com.weltario.school.R
import com.weltario.school.databinding.FragmentRecyclerviewBinding
import com.weltario.school.entity.LiveDiscussItemEntity
import com.weltario.school.module.livebackplay.LiveBackPlayViewModel
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.widget.EmptyView
import com.lorvinix.basic.widget.PageStatus

class DiscussFragment : BaseVMDBFragment<LiveBackPlayViewModel, FragmentRecyclerviewBinding>() {

    companion object {
        fun newInstance(): DiscussFragment {
            return DiscussFragment()
        }
    }

    override fun layoutRes(): Int = R.layout.fragment_recyclerview

    private val mAdapter by lazy {
        DiscussAdapter()
    }

    /**
     * This is built lazily because requireContext fails before the fragment is attached. It is
     * first touched in initView.
     */
    private val mEmptyView by lazy {
        EmptyView(requireContext())
    }

    override fun initView() {
        super.initView()
        binding.recyclerView.setBackgroundResource(R.color.colorWhite)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = mAdapter
        mAdapter.setEmptyView(mEmptyView)
        // Reload issues the same request as initData, so its result arrives through the same
        // observer.
        mEmptyView.setOnReloadListener { mViewModel.discussList() }
    }

    override fun initData() {
        super.initData()
        mViewModel.discussList()
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.discussLiveData.observe(this) { list ->
            val list2 = ArrayList<LiveDiscussItemEntity>()
            list2.addAll(list ?: listOf())
            mAdapter.setNewInstance(list2)
            // a null list means loading failed, an empty one means no discussion yet
            if (list == null) {
                mEmptyView.setStatus(PageStatus.ERROR)
            } else {
                mEmptyView.setStatus(PageStatus.NO_DATA)
            }
        }
    }

}
