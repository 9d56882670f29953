/*
 * Binds child rows of the expandable paper list, showing the child's name and opening the paper
 * detail screen for its id when the row is tapped.
 */
package com.weltario.school.module.main.exam.real.child

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.module.main.exam.ExpandPaperEntity
import com.weltario.school.moduleexam.module.paperinfo.PaperInfoActivity

class SecondNodeProvider : BaseNodeProvider() {

    override val itemViewType = 1
    override val layoutId = R.layout.exam_home_item

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // The cast fails on any node that is not a child entity, so only those may carry view type
        // 1.
        helper.setText(R.id.tvTitle, (item as ExpandPaperEntity.ExpandPaperChildEntity).name)
        helper.itemView.setOnClickListener {
            PaperInfoActivity.start(
                helper.itemView.context,
                item.id
            )
        }
    }
}
