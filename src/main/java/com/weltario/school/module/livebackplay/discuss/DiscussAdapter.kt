/*
 * Binds live-discussion entries to one of two row layouts, chosen by each item's type value. Each
 * row shows a portrait that Coil loads asynchronously, plus the name, the content and a tag that
 * only staff user types see.
 */
package com.weltario.school.module.livebackplay.discuss

import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.entity.LiveDiscussItemEntity

class DiscussAdapter : BaseMultiItemQuickAdapter<LiveDiscussItemEntity, BaseViewHolder>(null) {

    /**
     * Type 0 maps to the left-hand layout and type 1 to the right-hand one. Both layouts must
     * contain every view id that convert looks up.
     */
    init {
        addItemType(0, R.layout.item_live_discuss_left)
        addItemType(1, R.layout.item_live_discuss_right)
    }

    override fun convert(holder: BaseViewHolder, item: LiveDiscussItemEntity) {

        holder.getView<ImageView>(R.id.ivPortrait).apply {
            // The request targets this ImageView, so the portrait appears after convert has
            // returned.
            Coil.imageLoader(context).enqueue(
                ImageRequest.Builder(context).data(item.pic).target(this).build()
            )
        }

        // Only a userType of exactly "manager" or "assistant" shows
        // the tag.
        holder.setVisible(R.id.tvManager,item.userType in listOf("manager", "assistant"))
        holder.setText(R.id.tvName, item.realName)
        holder.setText(R.id.tvContent, item.content)
    }


}
