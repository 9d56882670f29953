/*
 * RecyclerView scroll helpers: one jumps to an item and pins it at the top, and one hides the soft
 * keyboard as soon as the user starts dragging.
 */
package com.lorvinix.basic.extensions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 将列表滚动到指定位置
 */
fun RecyclerView.moveToPosition(position: Int) {
    // Other layout managers are silently ignored.
    if (layoutManager is LinearLayoutManager) {
        // Stopping any fling first keeps the running scroll from carrying the list past the
        // target.
        stopScroll()
        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        (layoutManager as LinearLayoutManager).stackFromEnd = false
    }
}

/**
 * 当列表被拖动时关闭键盘
 */
fun RecyclerView.setScrollCloseKeyboard() {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                // Only the start of a drag closes the keyboard. Settling and idle states do
                // nothing.
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    //关闭键盘
                    recyclerView.closeKeyboard()
                }
            }
        }
    })
}
