/*
 * Lists papers by name, and a tap opens PaperInfoActivity with that paper's id.
 */
package com.weltario.school.module.main.exam.real

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.moduleexam.entity.PaperEntity
import com.weltario.school.moduleexam.module.paperinfo.PaperInfoActivity

class RealSortTabChildAdapter : BaseQuickAdapter<PaperEntity, BaseViewHolder>(R.layout.exam_home_item) {

    override fun convert(holder: BaseViewHolder, item: PaperEntity) {
        holder.setText(R.id.tvTitle, item.name)

        // Set on every bind, so a recycled row opens the paper it shows now, not the one it first
        // showed.
        holder.itemView.setOnClickListener {
            PaperInfoActivity.start(holder.itemView.context, item.id)
        }
    }
}
