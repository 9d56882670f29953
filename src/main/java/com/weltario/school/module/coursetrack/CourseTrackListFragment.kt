/*
 * Lays out CourseItemEntity rows in a two-column grid through CourseCollectAdapter, while
 * CourseTrackListViewModel supplies the data via the list base class.
 */
package com.weltario.school.module.coursetrack

import androidx.recyclerview.widget.GridLayoutManager

import com.weltario.school.adapter.CourseCollectAdapter
import com.weltario.school.entity.CourseItemEntity
import com.weltario.school.weight.CourseDecoration
import com.lorvinix.basic.baselist.ListFragment
import com.lorvinix.basic.extensions.dp2px

class CourseTrackListFragment :
    ListFragment<CourseTrackListViewModel, CourseItemEntity>() {

    companion object {
        fun newInstance() = CourseTrackListFragment()
    }

    override fun providerAdapter() = CourseCollectAdapter()

    override fun initView() {
        super.initView()
        val gridLayoutManager = GridLayoutManager(context, 2)
        // Each data cell takes one of the two spans. The position just past the data takes both:
        // with 5 items, position 5 fills the full width, so any trailing extra row spans the grid.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == mAdapter.data.size) 2 else 1
            }
        }
        mRecyclerView.layoutManager = gridLayoutManager
        mRecyclerView.addItemDecoration(CourseDecoration(2, 16.dp2px(), 16.dp2px()))
    }

    override fun initData() {
        // Starts the initial load when data setup runs.
        firstLoad()
    }
}
