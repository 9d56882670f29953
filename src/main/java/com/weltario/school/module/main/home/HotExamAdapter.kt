/*
 * Binds hot exam cards with a title, a time range and a type label, and cycles card artwork
 * through three styles by position. When the list holds exactly one card it stretches to full
 * width with no end margin; otherwise cards use the width and end margin read from the first bound
 * view.
 */
package com.weltario.school.module.main.home

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.entity.HotExamItemEntity

class HotExamAdapter : BaseQuickAdapter<HotExamItemEntity, BaseViewHolder>(R.layout.item_home_hot_exam) {
    /**
     * Both stay null until the first bind, so the captured values are the layout's own before any
     * resize.
     */
    private var defaultMarginEnd: Int? = null
    private var defaultWidth: Int? = null
    override fun convert(holder: BaseViewHolder, item: HotExamItemEntity) {
        holder.setText(R.id.tvName, item.title)
        holder.setText(R.id.tvTime, "时间：${item.startTimeFormat} 至 ${item.endTimeFormat}")
        // A pushContent of 0 is labeled as a paper; every other value as a link.
        if (item.pushContent == 0) {
            holder.setText(R.id.tvType, "试卷")
        } else {
            holder.setText(R.id.tvType, "链接")
        }
        val itemLayoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        if (defaultWidth == null) {
            defaultWidth = itemLayoutParams.width
            defaultMarginEnd = itemLayoutParams.marginEnd
        }
        // Because views are recycled, the multi-card branch restores the captured size so a view
        // once stretched does not stay full width.
        if (data.size == 1) {
            itemLayoutParams.marginEnd = 0
            itemLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        } else {
            itemLayoutParams.marginEnd = defaultMarginEnd ?: itemLayoutParams.marginEnd
            itemLayoutParams.width = defaultWidth ?: itemLayoutParams.width
        }
        // indexOf finds the first equal entry, so index 4 maps to the second style, and equal
        // entries share the first one's style.
        when (data.indexOf(item) % 3) {
            0 -> {
                holder.itemView.setBackgroundResource(R.mipmap.ic_home_hot_exam_bg)
                holder.setImageResource(R.id.ivLogo, R.mipmap.ic_home_hot_exam_logo)
                holder.getView<View>(R.id.tvType).setBackgroundResource(R.mipmap.ic_home_hot_exam_sj)
            }
            1 -> {
                holder.itemView.setBackgroundResource(R.mipmap.ic_home_hot_exam_bg2)
                holder.setImageResource(R.id.ivLogo, R.mipmap.ic_home_hot_exam_logo2)
                holder.getView<View>(R.id.tvType).setBackgroundResource(R.mipmap.ic_home_hot_exam_sj2)
            }
            2 -> {
                holder.itemView.setBackgroundResource(R.mipmap.ic_home_hot_exam_bg3)
                holder.setImageResource(R.id.ivLogo, R.mipmap.ic_home_hot_exam_logo3)
                holder.getView<View>(R.id.tvType).setBackgroundResource(R.mipmap.ic_home_hot_exam_sj3)
            }
        }
    }
}
