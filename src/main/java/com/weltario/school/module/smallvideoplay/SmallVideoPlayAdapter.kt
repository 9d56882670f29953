/*
 * Binds each SmallVideoEntity into one page of the fragment_svideo_details layout, showing the
 * title, the collect count and a collect icon chosen by whether the item is collected. It also
 * forwards RecyclerView attach and detach events to callbacks set from outside, so a caller can
 * react as pages come on and go off screen. Load-more support comes from LoadMoreModule.
 */
package com.weltario.school.module.smallvideoplay

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.entity.SmallVideoEntity

/**
 * 功能介绍：播放视频 Adapter
 */
class SmallVideoPlayAdapter :
    BaseQuickAdapter<SmallVideoEntity, BaseViewHolder>(R.layout.fragment_svideo_details),
    LoadMoreModule {

    //条目挂载/移除窗口时的回调
    private var mOnViewAttachedToWindowListener: ((BaseViewHolder) -> Unit)? = null
    /**
     * Only one listener of each kind is kept, and setting it again replaces the previous one.
     */
    private var mOnViewDetachedFromWindowListener: ((BaseViewHolder) -> Unit)? = null

    fun setOnViewAttachedToWindowListener(listener: ((BaseViewHolder) -> Unit)) {
        this.mOnViewAttachedToWindowListener = listener
    }

    fun setOnViewDetachedFromWindowListener(listener: ((BaseViewHolder) -> Unit)) {
        this.mOnViewDetachedFromWindowListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: SmallVideoEntity) {
        holder.setText(R.id.tvTitle, item.svideoName)
        val tvCollect = holder.getView<TextView>(R.id.tvCollect)
        tvCollect.text = item.collectAmtStr
        // The icon goes in the top slot, so it is drawn above the count text. A 0 in the other
        // slots leaves them empty.
        tvCollect.setCompoundDrawablesWithIntrinsicBounds(
            0,
            if (item.isCollect) R.mipmap.ic_video_collect2 else R.mipmap.ic_video_collect,
            0,
            0
        )
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The callback runs after the base adapter has handled the attach. If no listener was set,
        // nothing else happens.
        this.mOnViewAttachedToWindowListener?.invoke(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Same order on detach: base handling first, then the optional listener.
        this.mOnViewDetachedFromWindowListener?.invoke(holder)
    }

}
