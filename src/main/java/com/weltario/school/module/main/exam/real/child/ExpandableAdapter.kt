package com.weltario.school.module.main.exam.real.child

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class ExpandableAdapter : BaseNodeAdapter() {

    init {
        // Root rows take the full span in a grid. Providers pair with the types returned by
        // getItemType.
        addFullSpanNodeProvider(RootNodeProvider())
        addNodeProvider(SecondNodeProvider())
    }

    // Expandable nodes are root items (type 0), everything else is a second-level item (type 1)
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return when (data[position]) {
            is BaseExpandNode -> 0
            else -> 1
        }
    }
}
