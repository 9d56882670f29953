/*
 * Two-level nodes for an expandable paper list: each parent exposes its child items as childNode,
 * and each child returns null as a leaf.
 */
package com.weltario.school.module.main.exam

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * - 可展开的列表 item
 */

 class ExpandPaperEntity : BaseExpandNode() {
     var id: String = ""
     var name: String = ""
     var paperId: String = ""
     var child: List<ExpandPaperChildEntity>? = null
    /**
     * Builds a new mutable list from child on every read, or null when child is unset.
     */
    override val childNode: MutableList<BaseNode>?
        get() = child?.toMutableList<BaseNode>()


        /**
     * - 列表的 子 item
     */

        class ExpandPaperChildEntity : BaseNode() {

            var id: String = ""
            var name: String = ""
            var paperId: String = ""
            override val childNode: MutableList<BaseNode>?
                get() = null




    }


}
