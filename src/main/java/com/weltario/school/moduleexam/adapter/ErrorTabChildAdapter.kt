/*
 * Binds each tab-child entry to a row showing its name and question count, and opens
 * ErrorPaperQuestionsActivity with the entry's id when the row is tapped.
 */
package com.weltario.school.moduleexam.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.moduleexam.entity.ExamTabChildEntity
import com.weltario.school.moduleexam.module.errorpaperquestions.ErrorPaperQuestionsActivity

class ErrorTabChildAdapter : BaseQuickAdapter<ExamTabChildEntity, BaseViewHolder>(R.layout.layout_exam_collection_tab_child) {

    override fun convert(holder: BaseViewHolder, item: ExamTabChildEntity) {
        holder.setText(R.id.tvTitle, item.name)
        // A count of 7 shows as "（共7题）".
        holder.setText(R.id.tvCount, "（共" + item.count + "题）")

        // The listener is set again on every bind, so a recycled row opens its current item.
        holder.itemView.setOnClickListener {
            ErrorPaperQuestionsActivity.start(holder.itemView.context, item.id)
        }
    }
}
