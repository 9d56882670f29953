/*
 * Shows the user's bought courses as a collapsible list. initData sets the empty view to loading
 * and asks the view model for data, and initObserve turns each Result into either an empty-view
 * status or a new adapter list. Before the list is handed over, each section's expanded flag is
 * taken from a comma-separated string stored in SPUtils under myCourseTypeNames. The empty view's
 * reload button just runs initData again.
 */
package com.weltario.school.module.mycourse

import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltario.school.R
import com.weltario.school.databinding.FragmentRecyclerviewBinding
import com.weltario.school.module.mycourse.adapter.ExpandableAdapter
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.utils.SPUtils
import com.lorvinix.basic.widget.EmptyView
import com.lorvinix.basic.widget.PageStatus

class MyCourseListFragment : BaseVMDBFragment<MyCourseListViewModel, FragmentRecyclerviewBinding>() {

    companion object {
        fun newInstance(): MyCourseListFragment {
            return MyCourseListFragment()
        }
    }

    private val mAdapter: ExpandableAdapter by lazy { ExpandableAdapter() }

    /**
     * It is lazy because requireContext only works once the fragment is attached. This one
     * instance serves as both the adapter's empty view and the page status display.
     */
    private val mEmptyView by lazy { EmptyView(requireContext()) }

    override fun layoutRes() = R.layout.fragment_recyclerview

    override fun initView() {
        super.initView()
        view?.setBackgroundColor(Color.parseColor("#f7f8fa"))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mAdapter
        mAdapter.setEmptyView(mEmptyView)
        mEmptyView.setOnReloadListener {
            initData()
        }
    }

    override fun initData() {
        mEmptyView.status = PageStatus.LOADING
        mViewModel.requestData()
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.listLiveEvent.observe(this) {
            if (it.isSuccess) {
                val list = it.getOrNull()
                if (list.isNullOrEmpty()) {
                    mEmptyView.status = PageStatus.NO_DATA
                } else {
                    mEmptyView.status = PageStatus.GONG
                    val myCourseTypeNames = SPUtils.getString("myCourseTypeNames").split(",")
                    // sections whose names were stored as collapsed stay collapsed
                    list.forEach { item ->
                        item.courseList.forEach { courseEntity ->
                            courseEntity.isExpanded = !myCourseTypeNames.contains(courseEntity.compoundName)
                        }
                    }
                    mAdapter.setNewInstance(list.toMutableList())
                }
            }
            it.exceptionOrNull()?.let {
                mEmptyView.status = PageStatus.ERROR
            }
        }
    }
}
