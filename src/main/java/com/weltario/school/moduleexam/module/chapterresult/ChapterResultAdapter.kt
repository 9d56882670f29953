/*
 * Binds each weak-knowledge item to a result row showing its name, completion rate and accuracy.
 */
package com.weltario.school.moduleexam.module.chapterresult

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R

class ChapterResultAdapter : BaseQuickAdapter<ChapterResultEntity.WeakAnalysisItem, BaseViewHolder>(R.layout.exam_item_chapter_result_content) {
    override fun convert(holder: BaseViewHolder, item: ChapterResultEntity.WeakAnalysisItem) {
        holder.setText(R.id.tvName, item.knowledgeName)
        // Both rates are treated as percentages; toInt truncates, so 87.9 shows as 87%.
        holder.setText(R.id.tvFinishRate, "${item.complete.toInt()}%")
        holder.setText(R.id.tvRightRate, "${item.accuracy.toInt()}%")
    }
}
