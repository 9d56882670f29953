package com.lorvinix.basic.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Equal gaps for a sectioned grid: items that span the whole row are section headers; the items
 * of each section are laid out with equal widths, [gapHorizontalDp]/[gapVerticalDp] between them
 * and [sectionEdgeHPaddingDp]/[sectionEdgeVPaddingDp] around the section. Values are in dp.
 */
class GridSectionAverageGapItemDecoration(
    private val gapHorizontalDp: Float,
    private val gapVerticalDp: Float,
    private val sectionEdgeHPaddingDp: Float,
    private val sectionEdgeVPaddingDp: Float
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = layoutManager.spanCount
        val lookup = layoutManager.spanSizeLookup
        val itemCount = parent.adapter?.itemCount ?: 0
        fun isHeader(pos: Int) = lookup.getSpanSize(pos) >= spanCount
        if (isHeader(position)) {
            outRect.set(0, 0, 0, 0)
            return
        }
        // Index inside the section: count back to the header (or the list start).
        var start = position
        while (start > 0 && !isHeader(start - 1)) start--
        var end = position
        while (end < itemCount - 1 && !isHeader(end + 1)) end++
        val index = position - start
        val column = index % spanCount
        val row = index / spanCount
        val lastRow = (end - start) / spanCount

        val density = parent.resources.displayMetrics.density
        val gapH = gapHorizontalDp * density
        val gapV = gapVerticalDp * density
        val edgeH = sectionEdgeHPaddingDp * density
        val edgeV = sectionEdgeVPaddingDp * density

        // Every item gives up the same total width, so all columns end up equally wide.
        val eachItemPadding = (2 * edgeH + (spanCount - 1) * gapH) / spanCount
        val left = edgeH + column * (gapH - eachItemPadding)
        val right = eachItemPadding - left
        val top = if (row == 0) edgeV else gapV
        val bottom = if (row == lastRow) edgeV else 0f
        outRect.set(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
    }
}
