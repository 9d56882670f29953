/*
 * Shows collected courses in a two-column grid, with CourseCollectListViewModel supplying the
 * CourseItemEntity rows that CourseCollectAdapter renders. The class sets up the grid layout and
 * spacing, then starts loading by calling firstLoad when data is initialised.
 */
package com.weltario.school.module.coursecollect

import androidx.recyclerview.widget.GridLayoutManager
import com.weltario.school.adapter.CourseCollectAdapter
import com.weltario.school.entity.CourseItemEntity
import com.weltario.school.weight.CourseDecoration
import com.lorvinix.basic.baselist.ListFragment
import com.lorvinix.basic.extensions.dp2px

/**
 * 我的收藏
 */
class CourseCollectListFragment: ListFragment<CourseCollectListViewModel, CourseItemEntity>(){

    companion object{
        fun newInstance(): CourseCollectListFragment = CourseCollectListFragment()
    }

    override fun providerAdapter(): CourseCollectAdapter
            = CourseCollectAdapter()

    override fun initView() {
        super.initView()
        val manager = GridLayoutManager(context, 2)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
            // With 5 data items, positions 0 to 4 take one of the two spans each, and position 5
            // takes both.
            override fun getSpanSize(position: Int): Int {
                // the item after the last data item spans the full row
                return if( position == mAdapter.data.size) 2 else 1
            }
        }
        mRecyclerView.layoutManager = manager
        // The column count of 2 matches the GridLayoutManager span count, and the 16dp gaps are
        // converted to pixels.
        mRecyclerView.addItemDecoration(CourseDecoration(2,
            16.dp2px(),16.dp2px()))
    }

    override fun initData() {
        firstLoad()
    }

}
