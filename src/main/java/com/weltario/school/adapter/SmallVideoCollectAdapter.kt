/*
 * Binds collected short-video entries into the same item_small_video row layout as
 * SmallVideoAdapter. The snapshot image comes from the outer entity, but the counts and title come
 * from the nested hnSvideoVideo object. Coil loads the snapshot asynchronously into ivLogo.
 */
package com.weltario.school.adapter

import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.entity.SmallVideoEntity

class SmallVideoCollectAdapter : BaseQuickAdapter<SmallVideoEntity, BaseViewHolder>(R.layout.item_small_video),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: SmallVideoEntity) {
        val ivLogo = holder.getView<ImageView>(R.id.ivLogo)
        val imgUrl = item.videoSnapshot
        // The image is requested even when hnSvideoVideo is null, because videoSnapshot is read
        // from the outer entity.
        Coil.imageLoader(ivLogo.context).enqueue(
            ImageRequest.Builder(ivLogo.context)
                .data(imgUrl)
                .target(ivLogo)
                .build()
        )
        // The safe calls pass null text to setText when hnSvideoVideo is absent, rather than
        // throwing.
        holder.setText(R.id.tvPlayCount, item.hnSvideoVideo?.playAmtStr)
        holder.setText(R.id.tvCollectCount, item.hnSvideoVideo?.collectAmtStr)
        holder.setText(R.id.tvTitle, item.hnSvideoVideo?.svideoName)
    }
}
