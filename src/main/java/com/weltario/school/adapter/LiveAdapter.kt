/*
 * Binds live-stream entries into paged rows with a cover, name and fixed popularity label. The
 * row's option button passes the bound item to a single listener, which callers register through
 * setOptionBtnOnClick.
 */
package com.weltario.school.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.button.MaterialButton
import com.weltario.school.R
import com.weltario.school.entity.LiveItemEntity
import com.lorvinix.basic.extensions.loadImage
import com.lorvinix.basic.utils.Utils

class LiveAdapter :
    BaseQuickAdapter<LiveItemEntity, BaseViewHolder>(R.layout.item_live),
    LoadMoreModule {

    /**
     * Stays null until setOptionBtnOnClick is called, and until then taps on the option button do
     * nothing.
     */
    private var mOptionBtnClickListener: ((LiveItemEntity) -> Unit)? = null
    /**
     * Resolved once, on first access, from the application context.
     */
    private val blueColor: Int by lazy {
        ContextCompat.getColor(
            Utils.getApp(), R.color.colorPrimary
        )
    }
    private val orangeColor: Int by lazy {
        ContextCompat.getColor(
            Utils.getApp(), R.color.colorOrange
        )
    }
    private val grayColor: Int by lazy {
        ContextCompat.getColor(
            Utils.getApp(), R.color.textColorGray
        )
    }

    override fun convert(holder: BaseViewHolder, item: LiveItemEntity) {
        holder.apply {
            loadImage(R.id.ivLogo, item.coverUrl)
            setText(R.id.tvTitle, item.name)
            setText(R.id.tvPopularity, "今日人气")

            // Set again on every bind because holders are recycled, so each click reports the item
            // currently shown rather than one bound earlier.
            getView<MaterialButton>(R.id.btnOption).setOnClickListener {
                mOptionBtnClickListener?.invoke(item)
            }
        }
    }

    fun setOptionBtnOnClick(listener: (LiveItemEntity) -> Unit) {
        mOptionBtnClickListener = listener
    }
}
