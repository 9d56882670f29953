/*
 * Shows a two-level chapter list from multi-type items. Type 0 rows are section headers whose
 * count is summed from their papers. Type 1 rows are papers; tapping one opens
 * PaperQuestionsActivity with its id.
 */
package com.weltario.school.moduleexam.adapter.chapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.moduleexam.module.paperquestions.PaperQuestionsActivity

class ChapterAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
    private var mRecyclerView: RecyclerView? = null

    init {
        // These type numbers must match the itemType the items report. convert picks its branch
        // and its cast from the same numbers.
        addItemType(0, R.layout.exam_item_main_exam_recommend_header)
        addItemType(1, R.layout.exam_item_main_exam_recommend_content)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (item.itemType) {
            0 -> {
                // The as cast throws ClassCastException if a type-0 item is not a
                // ChapterSectionEntity.
                val sectionEntity = item as ChapterSectionEntity

                holder.setText(R.id.tvTitle, sectionEntity.name)
                holder.setText(R.id.tvCount, " (" + sectionEntity.questionsNum + "题) ")
            }

            1 -> {
                val entity = item as ChapterItemEntity
                // A paper named "Unit 1" with 8 questions shows "Unit 1 (8题) ".
                holder.setText(R.id.tvTitle, entity.name + " (" + entity.questionsNum + "题) ")
                holder.itemView.setOnClickListener {
                    PaperQuestionsActivity.start(holder.itemView.context, entity.id)
                }
            }
        }
    }
}
