/*
 * Registers one node provider per tree level and maps each node's class to a view type.
 */
package com.weltario.school.module.mycourse.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

class ExpandableAdapter : BaseNodeAdapter() {
    init {
        addFullSpanNodeProvider(RootNodeProvider())
        addFullSpanNodeProvider(SecondNodeProvider())
        addNodeProvider(ThirdNodeProvider())
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        // Sections give 1, courses give 2, and anything else, such as the top-level
        // BoughtCourseItem, gives 0.
        return when (node) {
            is BoughtCourseItem.SectionEntity -> 1
            is BoughtCourseItem.CourseEntity -> 2
            else -> 0
        }
    }
}
