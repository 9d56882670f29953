/*
 * Mutable tab data that keeps its child entries in courseList, which starts empty.
 */
package com.weltario.school.moduleexam.entity

class ExamTabEntity{
    var isChecked = false
    var id = ""
    var curriculumId = ""
    var status = ""
    var name = ""
    var courseList = ArrayList<ExamTabChildEntity>()

}
