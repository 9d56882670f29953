/*
 * Binds a chapter section row with its name, its completed/total count and an expanded or
 * collapsed icon, and toggles the section's children when the row is tapped.
 */
package com.weltario.school.moduleexam.module.chapterinfo.adapter

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.moduleexam.module.chapterinfo.ChapterInfoEntity

class RootNodeProvider : BaseNodeProvider() {
    /**
     * Must stay 0 to match what ExpandableAdapter returns for SectionEntity.
     */
    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.exam_item_chapter_info_section

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val entity: ChapterInfoEntity.SectionEntity = item as ChapterInfoEntity.SectionEntity //根节点
        helper.setText(R.id.tvName, entity.sectionName)
        // For example, 3 completed of 10 questions shows as "3/10".
        helper.setText(R.id.tvCount, "${entity.sectionCompleteNum}/${entity.sectionQuestionNum}")
        if (entity.isExpanded) {
            helper.setImageResource(R.id.ivStateIcon, R.mipmap.ic_chapter_01)
        } else {
            helper.setImageResource(R.id.ivStateIcon, R.mipmap.ic_chapter_02)
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        // Expansion is toggled by adapter position; if the provider has no adapter, the tap only
        // runs the base handling.
        getAdapter()?.expandOrCollapse(position)
    }

}
