/*
 * Renders each course entry of a combo as a row with its title and, for comboType 0, a progress
 * line, and tapping a row opens CourseActivity with that entry's id. The progress line is built as
 * an HTML string with colored spans and turned into styled text by Html.fromHtml.
 */
package com.weltario.school.module.coursecombodetails.bought

import android.text.Html
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.entity.CourseItemEntity
import com.weltario.school.module.course.CourseActivity

class Child1Adapter : BaseQuickAdapter<CourseItemEntity, BaseViewHolder>(R.layout.item_course_bought_combo), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: CourseItemEntity) {
        holder.setText(R.id.tvTitle, item.name)
        // The progress view is shown only for comboType 0, but its text is still filled in below
        // whatever the type.
        holder.setVisible(R.id.tvTotalWatchTime, item.comboType == 0)

        holder.getView<TextView>(R.id.tvTotalWatchTime).apply {
            // A zero watch time wins over updateStatus: with totalWatchTime 0 and updateStatus 0
            // the row shows the fixed not-started text, not the updating text.
            if (item.totalWatchTime == 0L) {
                text = "未开始学习"
            } else {
                val sb = StringBuilder()
                if (item.updateStatus == 0) {
                    sb.append("课程更新中...")
                } else {
                    sb.append("学习时长:")
                    // The formatted values go into the markup as they are. For example,
                    // finishRateStr "40" becomes a colored "40%" after parsing.
                    sb.append("<font color='#0670E0'>" + item.totalWatchTimeFormatStr + "</font> | ")
                    sb.append("已学习")
                    sb.append("<font color='#0670E0'>" + item.finishRateStr + "%</font>")
                }
                text = Html.fromHtml(sb.toString())
            }
        }
        // This runs after setVisible, so for this supplier the view ends up gone.
        if (item.supplierName == "chaosiwei") {
            holder.setGone(R.id.tvTotalWatchTime, true)
        }

        // The listener is set again on every bind, so a recycled row opens the id of the item it
        // now shows.
        holder.itemView.setOnClickListener {
            CourseActivity.start(holder.itemView.context, item.id)
        }
    }
}
