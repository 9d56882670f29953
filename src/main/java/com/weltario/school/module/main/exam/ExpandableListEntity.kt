/*
 * Groups paper child items for one year into two lists, with a mutable checked flag.
 */
package com.weltario.school.module.main.exam

/**
 * - 列表
 */

 class ExpandableListEntity {

    //是否选中
    var isChecked: Boolean = false

     val year: String = ""

     val userList = ArrayList<ExpandPaperEntity.ExpandPaperChildEntity>()

     val otherList = ArrayList<ExpandPaperEntity.ExpandPaperChildEntity>()



}
