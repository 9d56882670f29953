/*
 * Binds short-video entities into item_small_video rows with load-more paging. The snapshot image
 * is loaded through Coil, and the play count, collect count and video name are written as text
 * straight from the entity's own fields.
 */
package com.weltario.school.adapter

import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.entity.SmallVideoEntity
import android.widget.ImageView

class SmallVideoAdapter : BaseQuickAdapter<SmallVideoEntity, BaseViewHolder>(R.layout.item_small_video),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: SmallVideoEntity) {
        val ivLogo = holder.getView<ImageView>(R.id.ivLogo)
        val imgUrl = item.videoSnapshot
        // The request is enqueued, so the image reaches the ImageView only after convert returns.
        Coil.imageLoader(ivLogo.context).enqueue(
            ImageRequest.Builder(ivLogo.context)
                .data(imgUrl)
                .target(ivLogo)
                .build()
        )
        holder.setText(R.id.tvPlayCount, item.playAmtStr)
        holder.setText(R.id.tvCollectCount, item.collectAmtStr)
        holder.setText(R.id.tvTitle, item.svideoName)
    }
}
