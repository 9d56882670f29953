/*
 * Lists papers by name only. LoadMoreModule turns on the library's load-more support, so callers
 * can append further pages of papers to this adapter.
 */
package com.weltario.school.moduleexam.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.moduleexam.entity.PaperEntity

class HomeExamAdapter : BaseQuickAdapter<PaperEntity, BaseViewHolder>(R.layout.exam_home_item),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: PaperEntity) {
        holder.setText(R.id.tvTitle, item.name)
    }
}
