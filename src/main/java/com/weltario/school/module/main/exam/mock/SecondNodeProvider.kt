/*
 * Binds the second-level rows of the mock exam list. Each ExpandPaperChildEntity shows its name,
 * and tapping it opens MockExamActivity with its id.
 */
package com.weltario.school.module.main.exam.mock

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.module.main.exam.ExpandPaperEntity
import com.weltario.school.moduleexam.module.mockexam.MockExamActivity

class SecondNodeProvider : BaseNodeProvider() {

    override val itemViewType = 1
    override val layoutId = R.layout.exam_home_item

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // The cast relies on ExpandableAdapter giving type 1 only to nodes that are not a
        // BaseExpandNode, which are expected to be child entities.
        helper.setText(R.id.tvTitle, (item as ExpandPaperEntity.ExpandPaperChildEntity).name)
        helper.itemView.setOnClickListener {
            MockExamActivity.start(helper.itemView.context, item.id)
        }
    }

}
