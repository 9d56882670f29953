/*
 * Binds one daily-practice paper row in a node list. The node is cast to
 * EveryDayEntity.EveryDayPaperEntity and its counts are written into text views. The button label
 * and the screen it opens are chosen from examStatus and isRedo.
 */
package com.weltario.school.moduleexam.module.everyday

import android.view.View
import android.widget.Button
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.moduleexam.module.papergradecardeveryday.PaperGradeCardEveryDayActivity
import com.weltario.school.moduleexam.module.paperquestions.everydayexam.EveryDayPaperExamActivity

class SecondNodeProvider : BaseNodeProvider() {

    /**
     * The adapter hands nodes of view type 1 to this provider.
     */
    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.exam_item_everyday_content

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // The cast throws ClassCastException if a node of any other class is given view type 1.
        val entity = item as EveryDayEntity.EveryDayPaperEntity

        helper.setText(R.id.tvTitle, entity.courseName)

        helper.setText(R.id.tvQuestionCount, "单选题：${entity.singleDoneCount}/${entity.singleCount}，多选题${entity.checkboxDoneCount}/${entity.checkboxCount}")

        helper.setText(R.id.tvRightRate, "正确率：${entity.accuracyRate}%")

        // The finished count adds both done counts, so 3 single and 2 multiple done with
        // totalCount 10 shows 5/10.
        helper.setText(R.id.tvFinish, "已完成：${entity.singleDoneCount + entity.checkboxDoneCount}/${entity.totalCount}")

        val btnOption = helper.getView<Button>(R.id.btnOption)
        // Branch order matters: a completed paper keeps the review label even when isRedo is 1,
        // and isRedo wins over doing.
        btnOption.text = when {
            entity.examStatus == "completed" -> "查看解析"
            entity.isRedo == 1 -> "补做"
            entity.examStatus == "doing" -> "继续"
            else -> "练习"
        }

        // The click checks only completed, so redo, doing and new papers all open the exam screen
        // with the same paperId.
        helper.getView<View>(R.id.btnOption).setOnClickListener {
            if (entity.examStatus == "completed") {
                PaperGradeCardEveryDayActivity.start(helper.itemView.context, entity.paperId)
            } else {
                EveryDayPaperExamActivity.start(helper.itemView.context, entity.paperId)
            }
        }
    }
}
