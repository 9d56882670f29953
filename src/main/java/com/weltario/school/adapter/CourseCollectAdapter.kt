/*
 * Binds collected course entries into the same row layout as the plain course list and supports
 * paged loading. It differs in two ways: the price always carries the 起 suffix, and taps navigate
 * by seriesId instead of id.
 */
package com.weltario.school.adapter

import android.text.Html
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.entity.CourseItemEntity
import com.weltario.school.module.course.CourseActivity
import com.weltario.school.module.coursecombodetails.CourseComboDetailsActivity
import com.lorvinix.basic.extensions.loadImage
import com.lorvinix.basic.extensions.toTwoDecimal

class CourseCollectAdapter :
    BaseQuickAdapter<CourseItemEntity, BaseViewHolder>(R.layout.item_course2),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: CourseItemEntity) {
        holder.apply {
            loadImage(R.id.ivLogo, item.bannerImaPro)
            setText(R.id.tvTitle, item.name)
            setText(R.id.tvStudyCount, "${item.studyNum}人学习")
            // There is no lowest/highest comparison here, so a fixed price of 50 still renders as
            // the enlarged 50 followed by 起.
            holder.getView<TextView>(R.id.tvPrice).text =
                Html.fromHtml("¥ <big><big>" + item.lowestPrice.toTwoDecimal() + "</big></big>起")
            setVisible(R.id.ivTaoCan, item.comboType == 1)
        }

        holder.itemView.setOnClickListener {
            // seriesId is the key passed to both detail screens, whatever the comboType.
            if (item.comboType == 0) CourseActivity.start(holder.itemView.context, item.seriesId)
            else CourseComboDetailsActivity.start(holder.itemView.context, item.seriesId)
        }
    }
}
