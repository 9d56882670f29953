/*
 * Binds notice entries to item rows for a list that can load more pages; tapping a row opens its
 * detail screen and marks the entry read locally.
 */
package com.weltario.school.module.informlist

import android.text.Html

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.module.informdetails.InformDetailsActivity

class InformListAdapter : BaseQuickAdapter<InformEntity, BaseViewHolder>(
        R.layout.item_inform),
        LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: InformEntity) {
        holder.setText(R.id.tvTitle, item.title)
        holder.setText(R.id.tvTime, item.createTime)
        // The unread dot shows for any isRead value other than 1.
        holder.setGone(R.id.vRead, item.isRead == 1)
        holder.setText(R.id.tvContent, Html.fromHtml(item.content.replace("<img[^>]+>".toRegex(), "[图片]"))) //标签内容中有图片，将图片标签过滤掉


        holder.itemView.setOnClickListener {
            InformDetailsActivity.start(holder.itemView.context,item.id)
            // Only the local copy is marked read, then its row is redrawn to hide the dot.
            item.isRead = 1
            notifyItemChanged(data.indexOf(item))
        }
    }
}
