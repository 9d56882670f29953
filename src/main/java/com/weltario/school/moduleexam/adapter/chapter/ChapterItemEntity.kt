/*
 * Holds one paper's id, course id, name and question count as a leaf node with no children.
 */
package com.weltario.school.moduleexam.adapter.chapter

import com.chad.library.adapter.base.entity.node.BaseNode

class ChapterItemEntity : BaseNode() {
    var id = ""
    var courseId = ""
    var name = ""
    var questionsNum = 0

    override val childNode: MutableList<BaseNode>?
        get() = null
}
