package com.weltario.school.module.course.play.catalog.pinnedheader

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the header of the section that holds the first visible row over the top of the list;
 * the next header pushes it up. The drawn area and its adapter position are kept for
 * PinnedHeaderRecyclerView's click handling.
 */
class PinnedHeaderItemDecoration : RecyclerView.ItemDecoration() {

    private var mPinnedHolder: RecyclerView.ViewHolder? = null
    private var mPinnedViewType = -1

    /** Adapter position of the header drawn last, or RecyclerView.NO_POSITION. */
    var pinnedHeaderPosition = RecyclerView.NO_POSITION
        private set

    /** Area the pinned header was drawn in, in the RecyclerView's coordinates. */
    val pinnedHeaderRect = Rect()

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        pinnedHeaderPosition = RecyclerView.NO_POSITION
        pinnedHeaderRect.setEmpty()
        val adapter = parent.adapter as? PinnedHeaderAdapter<*> ?: return
        if (parent.childCount == 0) return
        val firstPosition = parent.getChildAdapterPosition(parent.getChildAt(0))
        if (firstPosition == RecyclerView.NO_POSITION || firstPosition >= adapter.itemCount) return

        var headerPosition = firstPosition
        while (headerPosition >= 0 && !adapter.isPinnedPosition(headerPosition)) {
            headerPosition--
        }
        if (headerPosition < 0) return

        val viewType = adapter.getItemViewType(headerPosition)
        var holder = mPinnedHolder
        if (holder == null || mPinnedViewType != viewType) {
            holder = adapter.onCreatePinnedViewHolder(parent, viewType)
            mPinnedHolder = holder
            mPinnedViewType = viewType
        }
        adapter.onBindPinnedViewHolder(holder, headerPosition)
        val header = holder.itemView
        val width = parent.width - parent.paddingLeft - parent.paddingRight
        val heightSpec = header.layoutParams?.height?.takeIf { it > 0 }
            ?.let { View.MeasureSpec.makeMeasureSpec(it, View.MeasureSpec.EXACTLY) }
            ?: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec)
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)

        // The next header on screen pushes the pinned one up once it reaches it.
        var offset = 0
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position != RecyclerView.NO_POSITION && position > headerPosition && adapter.isPinnedPosition(position)) {
                if (child.top < header.measuredHeight) {
                    offset = child.top - header.measuredHeight
                }
                break
            }
        }

        val left = parent.paddingLeft
        val top = parent.paddingTop + offset
        c.save()
        c.translate(left.toFloat(), top.toFloat())
        header.draw(c)
        c.restore()

        pinnedHeaderPosition = headerPosition
        pinnedHeaderRect.set(left, top, left + header.measuredWidth, top + header.measuredHeight)
    }
}
