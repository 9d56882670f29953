/*
 * Binds each banner page: loads its app image and, on tap, opens the in-app browser with the
 * banner title and link.
 */
package com.weltario.school.module.main.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.entity.BannerEntity
import com.lorvinix.basic.browser.BrowserActivity
import com.lorvinix.basic.extensions.loadImage

class BannerAdapter : BaseQuickAdapter<BannerEntity, BaseViewHolder>(R.layout.item_main_recommed_banner) {
    override fun convert(holder: BaseViewHolder, item: BannerEntity) {
        holder.loadImage(R.id.imageView, item.imageUrlApp)
        holder.itemView.setOnClickListener {
            // Banners with an empty link still display but ignore taps.
            if(item.linkUrl.isNotEmpty()){
                BrowserActivity.start(holder.itemView.context, item.title, item.linkUrl)
            }
        }
    }
}
