package com.weltario.school.module.course.play.catalog.expand

/**
 * One group of an expandable list: its header data, its children and whether they are shown.
 */
class ExpandGroupItemEntity<P : Any, C> {
    lateinit var parent: P
    var childList: List<C> = emptyList()
    var isExpand: Boolean = false
}
