package com.weltario.school.module.course.play.catalog.pinnedheader

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter whose header rows PinnedHeaderItemDecoration keeps pinned at the top of the list.
 * The pinned header is an ordinary holder of the header's view type, bound like a list row.
 */
abstract class PinnedHeaderAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    abstract fun isPinnedPosition(position: Int): Boolean

    open fun onCreatePinnedViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return onCreateViewHolder(parent, viewType)
    }

    @Suppress("UNCHECKED_CAST")
    open fun onBindPinnedViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder as VH, position)
    }
}
