package com.lorvinix.basic.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The same space in px on every side of each item.
 */
class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = space
        outRect.right = space
        outRect.bottom = space
        // Only the first item gets the top space, so rows are separated by one space.
        outRect.top = if (parent.getChildAdapterPosition(view) == 0) space else 0
    }
}
