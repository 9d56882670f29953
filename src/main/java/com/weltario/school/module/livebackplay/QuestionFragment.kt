/*
 * Shows the question list of LiveBackPlayViewModel in a RecyclerView through DiscussAdapter, with
 * an EmptyView standing in when there is nothing to show. initView wires the list and the reload
 * action. initData fires the first questionList request. The observer in initObserve receives
 * every result and redraws the adapter. The empty view's state is chosen from whether the result
 * was null or a list.
 */
package com.weltario.school.module.livebackplay

import androidx.recyclerview.widget.LinearLayoutManager

import com.weltario.school.R
import com.weltario.school.databinding.FragmentRecyclerviewBinding
import com.weltario.school.entity.LiveDiscussItemEntity
import com.weltario.school.module.livebackplay.discuss.DiscussAdapter
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.widget.EmptyView
import com.lorvinix.basic.widget.PageStatus

class QuestionFragment :
    BaseVMDBFragment<LiveBackPlayViewModel, FragmentRecyclerviewBinding>() {
    companion object {
        fun newInstance(): QuestionFragment {
            return QuestionFragment()
        }
    }

    private val mAdapter: DiscussAdapter by lazy { DiscussAdapter() }
    /**
     * Lazy because requireContext throws before the fragment is attached; the first access happens
     * in initView.
     */
    private val mEmptyView: EmptyView by lazy { EmptyView(requireContext()) }

    override fun layoutRes(): Int {
        return R.layout.fragment_recyclerview
    }

    override fun initView() {
        super.initView()
        binding.recyclerView.setBackgroundResource(R.color.colorWhite)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = mAdapter
        mAdapter.setEmptyView(mEmptyView)
        // Reload only re-sends the request; the new result reaches the screen through the
        // questionLiveData observer, not here.
        mEmptyView.setOnReloadListener { mViewModel.questionList() }
    }


    override fun initData() {
        super.initData()
        mViewModel.questionList()
    }


    override fun initObserve() {
        super.initObserve()
        mViewModel.questionLiveData.observe(this) {
            // A null result becomes an empty list, so a failed reload also clears any questions
            // shown before.
            val data = mutableListOf<LiveDiscussItemEntity>()
            data.addAll(it ?: listOf())
            mAdapter.setNewInstance(data)
            // A null list means the request failed; an empty one means no questions
            if (it == null) mEmptyView.setStatus(PageStatus.ERROR) else mEmptyView.setStatus(
                PageStatus.NO_DATA
            )
        }
    }


}
