/*
 * Groups lesson items under one expandable section node. The section starts collapsed, and its
 * child list is rebuilt from children on every read.
 */
package com.weltario.school.module.course.entity

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class CourseSectionItemEntity : BaseExpandNode() {
    var id: Long = 0
    var name: String = ""
    var videoId: String = ""
    var teacherName: String = ""
    var teacherDesc: String = ""
    var action: Int = 0
    var distributorId: Long = 0
    var children: List<CourseNodeItemEntity> = ArrayList()

    /**
     * Each read returns a new copy, so adding to the returned list leaves children unchanged.
     */
    override val childNode: MutableList<BaseNode>?
        get() {
            return children.toMutableList<BaseNode>()
        }

    init {
        this.isExpanded = false
        this.children = ArrayList()
        this.name = ""
        this.videoId = ""
        this.teacherName = ""
        this.teacherDesc = ""
    }
}
