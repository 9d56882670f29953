/*
 * Binds one study-history record to a list row, and on a tap opens either the course screen or the
 * combo screen.
 */
package com.weltario.school.module.studyhistory

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.module.course.CourseActivity
import com.weltario.school.module.coursecombodetails.CourseComboDetailsActivity
import com.lorvinix.basic.extensions.loadImage

class StudyHistoryAdapter : BaseQuickAdapter<StudyHistoryEntity, BaseViewHolder>(
    R.layout.item_course_listen_record
), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: StudyHistoryEntity) {
        // bannerImg already carries the resize query that its getter adds.
        holder.loadImage(R.id.ivLogo, item.bannerImg)
        holder.setText(R.id.tvTitle, item.seriesName)//标题
        // studyNum is a String, so the count is joined to the text exactly as the server sent it.
        holder.setText(R.id.tvStudyCount, item.studyNum + "人学习")//学习人数
        holder.setText(R.id.tvDesc, item.teacherName + " | 讲师 ")//描述
        holder.setText(R.id.tvNodeTitle, item.itemTileName + " " + item.itemName)//节点
        // The badge shows only when comboType is exactly 1.
        holder.setVisible(R.id.ivTaoCan, item.comboType == 1)
        holder.itemView.setOnClickListener {
            // comboType 0 opens CourseActivity. Any other value, not only 1, opens
            // CourseComboDetailsActivity, and both use seriesId.
            if (item.comboType == 0) {
                CourseActivity.start(holder.itemView.context, item.seriesId)
            } else {
                CourseComboDetailsActivity.start(holder.itemView.context, item.seriesId)
            }
        }
    }
}
