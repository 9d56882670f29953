/*
 * Renders and toggles the header row for one course entry in the expandable list.
 */
package com.weltario.school.moduleexam.module.everyday

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R

class RootNodeProvider : BaseNodeProvider() {
    override val layoutId: Int = R.layout.exam_item_everyday_header
    override val itemViewType: Int = 0

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // Every type-0 node must be an EveryDayEntity, or this cast throws.
        val entity = item as EveryDayEntity
        val tvTitle = helper.getView<TextView>(R.id.tvTitle)
        // The right-side arrow points down when the entry is expanded and right when it is
        // collapsed.
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(null,null,ContextCompat.getDrawable(helper.itemView.context,if (entity.isExpanded) R.mipmap.ic_arrow_exam_down else R.mipmap.ic_arrow_exam_right),null)
        tvTitle.text = entity.curriculumName
    }

    override fun onClick(helper:BaseViewHolder, view:View, data:BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        // Expands or collapses the node at this position, and does nothing if no adapter is
        // attached.
        getAdapter()?.expandOrCollapse(position)
    }
}
