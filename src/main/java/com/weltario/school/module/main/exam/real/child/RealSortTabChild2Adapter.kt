/*
 * Shows a flat list of a category's other papers by name. RealSortTabChildFragment uses it when
 * the category has no user papers. A tap opens PaperInfoActivity with that paper's id.
 */
package com.weltario.school.module.main.exam.real.child

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.module.main.exam.ExpandPaperEntity
import com.weltario.school.moduleexam.module.paperinfo.PaperInfoActivity

class RealSortTabChild2Adapter :
    BaseQuickAdapter<ExpandPaperEntity.ExpandPaperChildEntity, BaseViewHolder>(R.layout.exam_home_item),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ExpandPaperEntity.ExpandPaperChildEntity) {
        holder.setText(R.id.tvTitle, item.name)

        // Rebound on each bind, so the captured item is always the row's current paper.
        holder.itemView.setOnClickListener {
            PaperInfoActivity.start(holder.itemView.context, item.id)
        }
    }
}
