package com.weltario.school.moduleexam.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.moduleexam.entity.ExamTabChildEntity

/**
 * Row of an exam tab page: the course name. The fragment handles taps.
 */
class ExamTabChildAdapter : BaseQuickAdapter<ExamTabChildEntity, BaseViewHolder>(R.layout.exam_home_item) {

    override fun convert(holder: BaseViewHolder, item: ExamTabChildEntity) {
        holder.setText(R.id.tvTitle, item.name)
    }
}
