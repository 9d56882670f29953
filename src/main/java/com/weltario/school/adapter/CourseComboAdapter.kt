/*
 * Binds courses that belong to a combo and shows only the banner and title. The price and
 * learner-count views are removed from the layout, and every tap opens the single-course screen by
 * id.
 */
package com.weltario.school.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.entity.CourseItemEntity
import com.weltario.school.module.course.CourseActivity
import com.lorvinix.basic.extensions.loadImage

class CourseComboAdapter :
    BaseQuickAdapter<CourseItemEntity, BaseViewHolder>(R.layout.item_course2),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: CourseItemEntity) {
        holder.apply {
            loadImage(R.id.ivLogo, item.bannerImaPro)
            setText(R.id.tvTitle, item.name)
            setGone(R.id.tvPrice, true)
            setGone(R.id.tvStudyCount, true)
            setGone(R.id.ivTaoCan, true)
            // This call runs after the setGone above, so it decides the badge's final state from
            // comboType.
            setVisible(R.id.ivTaoCan, item.comboType == 1)
        }

        holder.itemView.setOnClickListener {
            CourseActivity.start(holder.itemView.context, item.id)
        }
    }
}
