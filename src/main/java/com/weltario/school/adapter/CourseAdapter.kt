/*
 * Binds course entries into rows of the shared course item layout and supports paged loading
 * through LoadMoreModule. Each row shows the banner, title, learner count and an HTML-styled
 * price. A tap opens either the single-course screen or the combo detail screen, chosen by
 * comboType.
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

class CourseAdapter :
    BaseQuickAdapter<CourseItemEntity, BaseViewHolder>(R.layout.item_course2),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: CourseItemEntity) {
        holder.apply {
            loadImage(R.id.ivLogo, item.bannerImaPro)
            setText(R.id.tvTitle, item.name)
            setText(R.id.tvStudyCount, "${item.studyNum}人学习")
            val tvPrice = getView<TextView>(R.id.tvPrice)
            // The lowest price sits inside two nested big tags, so Html.fromHtml draws it larger
            // than the currency sign that comes before it.
            val priceString = StringBuilder("¥ <big><big>" + item.lowestPrice.toTwoDecimal() + "</big></big>")
            // A price range is shown as "from" the lowest price
            if (item.lowestPrice != item.highestPrice) priceString.append("起")
            tvPrice.text = Html.fromHtml(priceString.toString())
            setVisible(R.id.ivTaoCan, item.comboType == 1)
        }

        holder.itemView.setOnClickListener {
            // Only comboType 0 opens the single-course screen. Any other value opens combo details
            // with the entry's id, including values other than 1 that leave the badge hidden.
            if (item.comboType == 0) CourseActivity.start(holder.itemView.context, item.id)
            else CourseComboDetailsActivity.start(holder.itemView.context, item.id)
        }
    }
}
