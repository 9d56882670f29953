/*
 * An expandable section node whose children are its papers. Its question count is summed from
 * those papers on every read.
 */
package com.weltario.school.moduleexam.adapter.chapter

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class ChapterSectionEntity : BaseExpandNode() {

    var id: Int = 0
    var name: String = ""

    private val hnExamPapers: MutableList<ChapterItemEntity> = mutableListOf()

    // Total questions across all papers of this section
    val questionsNum: Int
        get() {
            var count = 0
            for (hnExamPaper in hnExamPapers)
                count += hnExamPaper.questionsNum
            return count
        }

    /**
     * Returns a new copy on each call, so editing the returned list never changes the section's
     * papers.
     */
    override val childNode: MutableList<BaseNode>?
        get() = hnExamPapers.toMutableList<BaseNode>()
}
