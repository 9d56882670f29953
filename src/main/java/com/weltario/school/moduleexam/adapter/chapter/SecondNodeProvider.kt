/*
 * Renders paper leaf nodes as view type 1 in a node-based adapter. It uses the same layout and
 * binding as ChapterAdapter's type-1 rows: a title with the count, and a tap opens
 * PaperQuestionsActivity.
 */
package com.weltario.school.moduleexam.adapter.chapter

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.moduleexam.module.paperquestions.PaperQuestionsActivity

class SecondNodeProvider : BaseNodeProvider() {

    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.exam_item_main_exam_recommend_content

    override fun convert(helper: BaseViewHolder, item: BaseNode) {

        // Throws ClassCastException if a node of another class is routed to type 1.
        val entity = item as ChapterItemEntity
        // With 8 questions, "Unit 1" shows as "Unit 1 (8题) ".
        helper.setText(R.id.tvTitle, entity.name + " (" + entity.questionsNum + "题) ")
        helper.itemView.setOnClickListener {
            PaperQuestionsActivity.start(helper.itemView.context, entity.id)
        }
    }

}
