/*
 * Shows handouts as a two-level tree: RootNodeProvider draws full-span group rows for view type 0,
 * and SecondNodeProvider draws item rows for view type 1.
 */
package com.weltario.school.module.coursehandout

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class ExpandableAdapter : BaseNodeAdapter() {

    init {
        addFullSpanNodeProvider(RootNodeProvider())
        addNodeProvider(SecondNodeProvider())
    }

    /**
     * Any BaseExpandNode maps to 0 and every other node to 1, so these numbers must match each
     * provider's itemViewType.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return when (data[position]) {
            is BaseExpandNode -> {
                0
            }
            else -> {
                1
            }
        }
    }
}
