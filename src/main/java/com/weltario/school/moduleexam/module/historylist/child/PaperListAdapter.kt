/*
 * Binds each PaperEntity to a history row showing its title, date and result, and sends a tap to
 * one of three screens.
 */
package com.weltario.school.moduleexam.module.historylist.child

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.moduleexam.entity.PaperEntity
import com.weltario.school.moduleexam.module.papergradecard.PaperGradeCardActivity
import com.weltario.school.moduleexam.module.papergradecardmock.PaperGradeCardMockActivity
import com.weltario.school.moduleexam.module.paperquestions.paperexam.PaperExamActivity

class PaperListAdapter : BaseQuickAdapter<PaperEntity, BaseViewHolder>(R.layout.exam_item_history),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: PaperEntity) {
        holder.setText(R.id.tvTitle, item.name)
        holder.setText(R.id.tvDate, item.updateTime)
        // A paper still in progress has no final result yet, so asterisks stand in for both the
        // score and the accuracy.
        if (item.examStatus == "doing") {
            holder.setText(R.id.tvDesc, "得分：**分　　　正确率：**%")
        } else {
            holder.setText(R.id.tvDesc, "得分:${item.score}分　　　正确率：${item.accuracyRate}%")
        }
        holder.itemView.setOnClickListener {
            // Branch order matters. A mock paper always opens the mock grade card by paperId, even
            // while examStatus is "doing". Only non-mock papers still in progress resume the exam.
            // Every other paper opens the grade card. The last two branches use the entity's id,
            // not paperId.
            when {
                item.type == "mock" -> {
                    PaperGradeCardMockActivity.start(holder.itemView.context, item.paperId)
                }
                item.examStatus == "doing" -> {
                    PaperExamActivity.start(holder.itemView.context, "", item.id)
                }
                else -> {
                    PaperGradeCardActivity.start(holder.itemView.context, item.id)
                }
            }
        }
    }


}
