package com.weltario.school.moduleexam.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.moduleexam.entity.ExamTabChildEntity

/**
 * Row of a history tab page: course name and its question count. The fragment handles taps.
 */
class HistoryTabChildAdapter : BaseQuickAdapter<ExamTabChildEntity, BaseViewHolder>(R.layout.layout_exam_collection_tab_child) {

    override fun convert(holder: BaseViewHolder, item: ExamTabChildEntity) {
        holder.setText(R.id.tvTitle, item.name)
        holder.setText(R.id.tvCount, "（共" + item.count + "题）")
    }
}
