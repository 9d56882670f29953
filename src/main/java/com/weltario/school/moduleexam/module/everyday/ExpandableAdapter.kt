/*
 * A tree adapter in which expandable nodes get type 0, matching RootNodeProvider, and all other
 * nodes get type 1.
 */
package com.weltario.school.moduleexam.module.everyday

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class ExpandableAdapter:BaseNodeAdapter() {
    init {
        this.addFullSpanNodeProvider(RootNodeProvider())
        this.addNodeProvider(SecondNodeProvider())
    }

    override fun getItemType(data:List<BaseNode>, position:Int): Int {
        val node = data[position]
        return if (node is BaseExpandNode) 0 else 1
    }
}
