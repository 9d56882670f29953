/*
 * Renders the group headers of an expandable paper list and toggles them on tap. A header named
 * "与我相关" keeps its plain name and never expands or collapses. Every other header shows a prompt
 * whose colored verb switches between hide and show with the node's expansion state, and tapping
 * it asks the owning node adapter to flip that state.
 */
package com.weltario.school.module.main.exam.real.child

import android.text.Html
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.module.main.exam.ExpandPaperEntity
import com.lorvinix.basic.extensions.dp2px

class RootNodeProvider :
    BaseNodeProvider() {

    override val layoutId = R.layout.item_course_detaisl_section

    /**
     * View type 0 separates these headers from the child rows, which use type 1.
     */
    override val itemViewType: Int
        get() = 0

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        item as ExpandPaperEntity
        val tvTitle = helper.getView<TextView>(R.id.tvTitle)
        tvTitle.text = item.name
        helper.itemView.setPadding(12.dp2px(), 16.dp2px(), 12.dp2px(), 16.dp2px())
        helper.itemView.setPadding(12.dp2px(), 32.dp2px(), 12.dp2px(), 16.dp2px())
        if (item.name != "与我相关") {
            if (item.isExpanded) {
                tvTitle.text =
                    Html.fromHtml("点击<font color='#0364B3'>隐藏</font>其他科目")
            } else {
                tvTitle.text =
                    Html.fromHtml("点击<font color='#0364B3'>显示</font>其他科目")
            }
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        data as ExpandPaperEntity
        if (data.name != "与我相关") {
            getAdapter()?.expandOrCollapse(position)
        }
    }
}
