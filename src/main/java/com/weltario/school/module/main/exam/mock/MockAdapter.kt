/*
 * Flat, non-expandable list of mock exam child entries. MockListFragment uses it when the user's
 * own list is empty. Each row shows the child's name, and tapping it opens MockExamActivity with
 * the child's id.
 */
package com.weltario.school.module.main.exam.mock

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.module.main.exam.ExpandPaperEntity
import com.weltario.school.moduleexam.module.mockexam.MockExamActivity

class MockAdapter : BaseQuickAdapter<ExpandPaperEntity.ExpandPaperChildEntity, BaseViewHolder>(R.layout.exam_home_item),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ExpandPaperEntity.ExpandPaperChildEntity) {
        holder.setText(R.id.tvTitle, item.name)
        holder.itemView.setOnClickListener {
            MockExamActivity.start(holder.itemView.context, item.id)
        }
    }

}
