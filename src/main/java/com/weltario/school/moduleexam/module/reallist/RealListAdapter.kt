/*
 * Binds each PaperEntity into the exam_list_item_mock layout and opens PaperInfoActivity for the
 * tapped paper, with LoadMoreModule giving the list paging support.
 */
package com.weltario.school.moduleexam.module.reallist

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.moduleexam.entity.PaperEntity
import com.weltario.school.moduleexam.module.paperinfo.PaperInfoActivity

class RealListAdapter : BaseQuickAdapter<PaperEntity, BaseViewHolder>(R.layout.exam_list_item_mock), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: PaperEntity) {
        holder.setText(R.id.tvTitle,item.name)
        // This listener is set on every bind, so a recycled holder replaces its old listener and
        // opens the paper it now shows.
        holder.itemView.setOnClickListener {
            PaperInfoActivity.start(holder.itemView.context,item.id)
        }
    }
}
