/*
 * Shows collected small videos in a two-column grid that SmallVideoCollectListViewModel fills, and
 * opens the player at the tapped item's position. initView sets its own layout manager after the
 * base setup has run, initData starts the first load, and onItemClick passes on the list index.
 */
package com.weltario.school.module.smallvidoecollect

import androidx.recyclerview.widget.GridLayoutManager
import com.weltario.school.adapter.SmallVideoCollectAdapter
import com.weltario.school.entity.SmallVideoEntity
import com.weltario.school.module.smallvideocollectplay.SmallVideoCollectPlayActivity
import com.weltario.school.weight.CourseDecoration
import com.lorvinix.basic.baselist.ListFragment
import com.lorvinix.basic.extensions.dp2px

class SmallVideoCollectListFragment : ListFragment<SmallVideoCollectListViewModel, SmallVideoEntity>() {

    override fun providerAdapter(): SmallVideoCollectAdapter {
        return SmallVideoCollectAdapter()
    }

    override fun initView() {
        super.initView()
        val manager = GridLayoutManager(context, 2)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A row at index data.size, one past the last data item, fills both columns. With
                // 5 items, positions 0 to 4 take one column each and position 5 takes 2.
                if (position == mAdapter.data.size) {
                    return 2
                }
                return 1
            }
        }
        mRecyclerView.layoutManager = manager
        mRecyclerView.addItemDecoration(
            CourseDecoration(
                2,
                16.dp2px(),
                16.dp2px()
            )
        )
    }

    override fun initData() {
        firstLoad()
    }

    override fun onItemClick(item: SmallVideoEntity, position: Int) {
        super.onItemClick(item, position)
        // Only the index is passed to the player, not the item itself.
        SmallVideoCollectPlayActivity.start(requireContext(), position)
    }

    companion object {
        fun newInstance(): SmallVideoCollectListFragment {
            return SmallVideoCollectListFragment()
        }
    }
}
