package com.weltario.school.module.mycourse.adapter

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R

/**
 * 课程分类Provider
 */
class RootNodeProvider : BaseNodeProvider() {

    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.item_course_bought_root

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val entity = item as BoughtCourseItem
        helper.setText(R.id.tvTitle, entity.categoryName)
    }
}
