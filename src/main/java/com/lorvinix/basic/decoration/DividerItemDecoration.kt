/*
 * Draws a 1px line under each row except the last. getItemOffsets reserves mHeight px below those
 * rows, and onDraw fills that gap from the left padding to the right padding.
 */
package com.lorvinix.basic.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A 1px light grey line below every row except the last.
 */
class DividerItemDecoration : RecyclerView.ItemDecoration() {

    private val mPaint = Paint().apply { color = 0xFFEEEEEE.toInt() }
    private val mHeight = 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With no adapter, count is 0, so no row gets extra space.
        val count = parent.adapter?.itemCount ?: 0
        outRect.set(0, 0, 0, if (position < count - 1) mHeight else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        val count = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // With 5 items, positions 0 to 3 get a line and position 4 does not. The test uses
            // adapter positions, so it still holds after scrolling.
            if (parent.getChildAdapterPosition(child) >= count - 1) continue
            // The line starts at the child's bottom edge, inside the space reserved by
            // getItemOffsets.
            val top = child.bottom.toFloat()
            c.drawRect(left, top, right, top + mHeight, mPaint)
        }
    }
}
