/*
 * Binds each downloaded VideoCourseFile to an item_course_cache row: the banner image through
 * Coil, the node name as the title, and a click that plays the item from the local cache.
 */
package com.weltario.school.module.downloadcomplete

import android.widget.ImageView

import coil.load

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.module.playlocalcache.PlayLocalCacheActivity
import com.weltario.school.room.VideoCourseFile

class MyAdapter : BaseQuickAdapter<VideoCourseFile, BaseViewHolder>(R.layout.item_course_cache) {
    override fun convert(holder: BaseViewHolder, item: VideoCourseFile) {
        val ivLogo = holder.getView<ImageView>(R.id.ivLogo)
        ivLogo.load(item.bannerImg)
        holder.setText(R.id.tvTitle, item.nodeName)
        // The count text and the ivTaoCan badge are reset on every bind, so a recycled row never
        // keeps them.
        holder.setText(R.id.tvCount, "")
        holder.setVisible(R.id.ivTaoCan, false)
        holder.itemView.setOnClickListener {
            PlayLocalCacheActivity.start(holder.itemView.context, item)
        }
    }
}
