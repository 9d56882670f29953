package com.weltario.school.module.course.play.catalog.expand

import androidx.recyclerview.widget.RecyclerView
import com.weltario.school.module.course.play.catalog.pinnedheader.PinnedHeaderAdapter

/**
 * Adapter over groups of children. A group shows its header row, and its children only while
 * expanded. mIndexMap turns an adapter position into groupIndex and childIndex (-1 on a header);
 * it is rebuilt whenever the data is set or notifyDataSetChanged() is called.
 */
abstract class RecyclerExpandBaseAdapter<P : Any, C, VH : RecyclerView.ViewHolder> : PinnedHeaderAdapter<VH>() {

    class IndexEntity(val groupIndex: Int, val childIndex: Int)

    protected var mDataList: List<ExpandGroupItemEntity<P, C>> = emptyList()
    protected val mIndexMap: MutableList<IndexEntity> = ArrayList()

    var data: List<ExpandGroupItemEntity<P, C>>
        get() = mDataList
        set(value) {
            mDataList = value
            notifyDataSetChanged()
        }

    init {
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                buildIndexMap()
            }
        })
    }

    private fun buildIndexMap() {
        mIndexMap.clear()
        mDataList.forEachIndexed { groupIndex, group ->
            mIndexMap.add(IndexEntity(groupIndex, -1))
            if (group.isExpand) {
                group.childList.indices.forEach { mIndexMap.add(IndexEntity(groupIndex, it)) }
            }
        }
    }

    override fun getItemCount(): Int = mIndexMap.size

    override fun getItemViewType(position: Int): Int =
        if (mIndexMap[position].childIndex < 0) VIEW_TYPE_GROUP else VIEW_TYPE_CHILD

    override fun isPinnedPosition(position: Int): Boolean = getItemViewType(position) == VIEW_TYPE_GROUP

    companion object {
        const val VIEW_TYPE_GROUP = 0
        const val VIEW_TYPE_CHILD = 1
    }
}
