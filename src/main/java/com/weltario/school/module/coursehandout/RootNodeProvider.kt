/*
 * Renders a top-level handout group row with its title, child count and an arrow for its expanded
 * state.
 */
package com.weltario.school.module.coursehandout

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R

class RootNodeProvider : BaseNodeProvider() {

    override val itemViewType: Int
        get() = 0
    override val layoutId: Int
        get() = R.layout.item_course_detaisl_section

    /**
     * The cast throws for any node that is not a CourseHandoutEntity; a group "Unit 1" with three
     * children reads "Unit 1 (3)", and the arrow points down when expanded and right when
     * collapsed.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val entity = item as CourseHandoutEntity
        helper.setText(R.id.tvTitle, "${entity.itemName} (${entity.children.size})")
        helper.setImageResource(
            R.id.ivArrow,
            if (entity.isExpanded) R.mipmap.ic_arrow_exam_down else R.mipmap.ic_arrow_exam_right
        )
    }
}
