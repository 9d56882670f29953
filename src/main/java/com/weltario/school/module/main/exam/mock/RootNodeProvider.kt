/*
 * Draws and handles the group header rows of the mock exam list. A header named exactly like the
 * user's group is a plain fixed title. Any other header gets extra top padding and a show or hide
 * prompt chosen by its isExpanded state. Tapping such a header toggles its children through the
 * owning adapter.
 */
package com.weltario.school.module.main.exam.mock

import android.text.Html
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.module.main.exam.ExpandPaperEntity
import com.lorvinix.basic.extensions.dp2px

class RootNodeProvider : BaseNodeProvider() {

    override val itemViewType = 0
    override val layoutId = R.layout.item_course_detaisl_section

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val data = item as ExpandPaperEntity

        val tvTitle = helper.getView<TextView>(R.id.tvTitle)
        tvTitle.text = data.name

        // Padding is reset on every bind because rows are recycled. Without this reset, a
        // user-group header reusing another group's view would keep the 32dp top padding.
        helper.itemView.setPadding(12.dp2px(), 16.dp2px(), 12.dp2px(), 16.dp2px())

        if (data.name != "与我相关") {

            helper.itemView.setPadding(12.dp2px(), 32.dp2px(), 12.dp2px(), 16.dp2px())

            if (data.isExpanded) {
                // The prompt says hide while the group is expanded and show while it is collapsed,
                // with that verb coloured.
                tvTitle.text = Html.fromHtml("点击<font color='#0364B3'>隐藏</font>其他科目")
            } else {
                tvTitle.text = Html.fromHtml("点击<font color='#0364B3'>显示</font>其他科目")
            }
        }

    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        if ((data as ExpandPaperEntity).name != "与我相关") {
            // If getAdapter() returns null, the tap does nothing.
            getAdapter()?.expandOrCollapse(position)
        }
    }
}
