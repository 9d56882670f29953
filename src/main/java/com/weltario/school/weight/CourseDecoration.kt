package com.weltario.school.weight

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for the two-column card grids: every cell gets vSpace above it, and the columns are
 * spaced hSpace apart and hSpace from both edges, shared evenly so all cells keep the same width.
 * A row that spans every column (a header, the load-more footer) gets no spacing.
 */
open class CourseDecoration(
    private val spanCount: Int,
    private val hSpace: Int,
    private val vSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val lp = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        if (lp.spanSize >= spanCount) return
        val column = lp.spanIndex
        outRect.left = hSpace - column * hSpace / spanCount
        outRect.right = (column + 1) * hSpace / spanCount
        outRect.top = vSpace
    }
}

/**
 * Home course grid: the header view at position 0 and the footer span both columns, so they are
 * left without spacing.
 */
class HomeCourseDecoration(spanCount: Int, hSpace: Int, vSpace: Int) :
    CourseDecoration(spanCount, hSpace, vSpace)

/**
 * Small-video grid, laid out like the course grids (header and footer span both columns).
 */
class SmallVideoDecoration(spanCount: Int, hSpace: Int, vSpace: Int) :
    CourseDecoration(spanCount, hSpace, vSpace)
