/*
 * Shows each ChapterPaperEntity as an exam_home_item row titled with its courseName. Tapping a row
 * opens ChapterInfoActivity with that entry's practiceId and courseName.
 */
package com.weltario.school.module.main.exam.chapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.moduleexam.module.chapterinfo.ChapterInfoActivity

class ChapterListAdapter : BaseQuickAdapter<ChapterPaperEntity, BaseViewHolder>(R.layout.exam_home_item),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ChapterPaperEntity) {
        holder.setText(R.id.tvTitle, item.courseName)
        // The listener is set again on every bind, so a recycled row always opens the entry it
        // currently shows.
        holder.itemView.setOnClickListener {
            ChapterInfoActivity.start(holder.itemView.context, item.practiceId, item.courseName)
        }
    }

}
