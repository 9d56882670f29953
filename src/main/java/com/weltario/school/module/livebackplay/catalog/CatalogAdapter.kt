/*
 * Shows one playback item per row, with its title and duration. The row turns blue when the item's
 * isPlaying flag is set and uses the primary and secondary text colors otherwise, so a change in
 * that flag only shows once the row is bound again.
 */
package com.weltario.school.module.livebackplay.catalog

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.entity.LiveBackPlayItemEntity
import com.lorvinix.basic.utils.Utils

class CatalogAdapter : BaseQuickAdapter<LiveBackPlayItemEntity, BaseViewHolder>(R.layout.item_live_backplay) {
    /**
     * The colors are resolved once per adapter from the application context, so binding a row
     * never looks up a resource.
     */
    private val blueColor = ContextCompat.getColor(Utils.app, R.color.blue)
    private val grayColor = ContextCompat.getColor(Utils.app, R.color.textColorPrimary)
    private val gray2Color = ContextCompat.getColor(Utils.app, R.color.textColorSecondary)

    override fun convert(holder: BaseViewHolder, item: LiveBackPlayItemEntity) {
        holder.setText(R.id.tvTitle, item.title)
        holder.setText(R.id.tvTime, item.duration)
        // Both views are given a color on each branch, so a recycled row never keeps the highlight
        // from an item it showed before.
        if (item.isPlaying) {
            holder.setTextColor(R.id.tvTitle, blueColor)
            holder.setTextColor(R.id.tvTime, blueColor)
        } else {
            holder.setTextColor(R.id.tvTitle, grayColor)
            holder.setTextColor(R.id.tvTime, gray2Color)
        }
    }
}
