package com.weltario.school.module.course.play.catalog.pinnedheader

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * RecyclerView that reports taps on the header drawn by PinnedHeaderItemDecoration with that
 * header's adapter position. Scrolling that starts on the pinned header still scrolls the list.
 */
class PinnedHeaderRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private var mOnPinnedHeaderClickListener: ((headPosition: Int) -> Unit)? = null
    private val mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var mPinnedDown = false
    private var mDownX = 0f
    private var mDownY = 0f

    fun setOnPinnedHeaderClickListener(listener: (headPosition: Int) -> Unit) {
        mOnPinnedHeaderClickListener = listener
    }

    private fun pinnedDecoration(): PinnedHeaderItemDecoration? {
        for (i in 0 until itemDecorationCount) {
            val decoration = getItemDecorationAt(i)
            if (decoration is PinnedHeaderItemDecoration) return decoration
        }
        return null
    }

    private fun pinnedPositionAt(x: Float, y: Float): Int {
        val decoration = pinnedDecoration() ?: return NO_POSITION
        if (decoration.pinnedHeaderPosition == NO_POSITION) return NO_POSITION
        return if (decoration.pinnedHeaderRect.contains(x.toInt(), y.toInt())) decoration.pinnedHeaderPosition else NO_POSITION
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN && mOnPinnedHeaderClickListener != null
            && pinnedPositionAt(e.x, e.y) != NO_POSITION
        ) {
            mPinnedDown = true
            mDownX = e.x
            mDownY = e.y
            super.onInterceptTouchEvent(e)
            return true
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (mPinnedDown) {
            when (e.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    if (abs(e.x - mDownX) > mTouchSlop || abs(e.y - mDownY) > mTouchSlop) {
                        mPinnedDown = false
                    }
                }
                MotionEvent.ACTION_UP -> {
                    mPinnedDown = false
                    val position = pinnedPositionAt(e.x, e.y)
                    if (position != NO_POSITION) {
                        super.onTouchEvent(e)
                        mOnPinnedHeaderClickListener?.invoke(position)
                        return true
                    }
                }
                MotionEvent.ACTION_CANCEL -> mPinnedDown = false
            }
        }
        return super.onTouchEvent(e)
    }
}
