/*
 * Binds the top level of a node tree, one section per row. The row shows the section name with its
 * child count, so "Intro" with 3 children reads "Intro (3)", and an arrow points down when
 * expanded or right when collapsed. A tap expands or collapses the section.
 */
package com.weltario.school.module.livebackplay.catalog

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.module.course.entity.CourseSectionItemEntity

/**
 * 目录的第一层
 */
class RootNodeProvider : BaseNodeProvider() {
    override val itemViewType = 0
    override val layoutId = R.layout.item_course_detaisl_section

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val entity = item as CourseSectionItemEntity
        helper.setText(R.id.tvTitle, "${entity.name} (${entity.children.size})")
        helper.setImageResource(R.id.ivArrow, if (entity.isExpanded) R.mipmap.ic_arrow_exam_down else R.mipmap.ic_arrow_exam_right)
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        // getAdapter() is called with a safe call, so a click does nothing while the provider has
        // no adapter.
        getAdapter()?.expandOrCollapse(position)
    }
}
