/*
 * Renders each collected short video as a full page with its title and collect count. It forwards
 * RecyclerView attach and detach events to optional callbacks, so another object can react when a
 * page enters or leaves the window.
 */
package com.weltario.school.module.smallvideocollectplay

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.entity.SmallVideoEntity

class SmallVideoCollectPlayAdapter: BaseQuickAdapter<SmallVideoEntity, BaseViewHolder>(R.layout.fragment_svideo_details), LoadMoreModule {

    /**
     * One slot per event: a later setter call replaces the earlier callback, and while a slot is
     * unset its override only runs super.
     */
    private var mOnViewAttachedToWindowListener: ((BaseViewHolder)->Unit)? = null
    private var mOnViewDetachedFromWindowListener: ((BaseViewHolder)->Unit)? = null

    fun setOnViewAttachedToWindowListener(listener: (BaseViewHolder)->Unit) {
        mOnViewAttachedToWindowListener = listener
    }

    fun setOnViewDetachedFromWindowListener(listener: (BaseViewHolder)->Unit) {
        mOnViewDetachedFromWindowListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: SmallVideoEntity) {
        holder.setText(R.id.tvTitle, item.hnSvideoVideo?.svideoName)

        val tvCollect: TextView = holder.getView(R.id.tvCollect)
        tvCollect.text = item.hnSvideoVideo?.collectAmtStr
        // A nonzero id picks the ic_video_collect2 icon and an id of 0 picks ic_video_collect; the
        // icon sits above the count text.
        val resId = if (item.id != 0L) R.mipmap.ic_video_collect2 else R.mipmap.ic_video_collect
        tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        mOnViewAttachedToWindowListener?.invoke(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        mOnViewDetachedFromWindowListener?.invoke(holder)
    }
}
