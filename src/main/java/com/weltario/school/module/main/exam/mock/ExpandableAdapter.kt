/*
 * Two-level node adapter for mock exams. RootNodeProvider draws the full-width view type 0 rows,
 * and SecondNodeProvider draws the type 1 rows.
 */
package com.weltario.school.module.main.exam.mock

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class ExpandableAdapter : BaseNodeAdapter() {

    init {
        addFullSpanNodeProvider(RootNodeProvider())
        addNodeProvider(SecondNodeProvider())
    }

    /**
     * These types must match the providers' itemViewType values (0 and 1) so that each row is
     * routed to its provider.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        // 可展开节点为根节点(0)，其余为子节点(1)
        return if (data[position] is BaseExpandNode) 0 else 1
    }
}
