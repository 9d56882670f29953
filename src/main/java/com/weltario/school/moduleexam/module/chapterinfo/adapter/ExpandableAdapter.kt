/*
 * Shows the chapter tree in one list: section and verse rows get full-span providers, and
 * getItemType picks a provider by node class.
 */
package com.weltario.school.moduleexam.module.chapterinfo.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.weltario.school.moduleexam.module.chapterinfo.ChapterInfoEntity

class ExpandableAdapter : BaseNodeAdapter() {
    init {
        addFullSpanNodeProvider(RootNodeProvider())
        addFullSpanNodeProvider(SecondNodeProvider())
        addNodeProvider(ThreeNodeProvider())
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        // 0 and 1 match the itemViewType of RootNodeProvider and SecondNodeProvider; any other
        // node class gets 2.
        return when (node) {
            is ChapterInfoEntity.SectionEntity -> 0
            is ChapterInfoEntity.VerseEntity -> 1
            else -> 2
        }
    }
}
