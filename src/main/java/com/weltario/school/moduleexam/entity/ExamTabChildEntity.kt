/*
 * Mutable child tab data; the custom markCount and count getters only return the stored value.
 */
package com.weltario.school.moduleexam.entity

class ExamTabChildEntity{
    var id = ""
    var name = ""
    var isChecked = false
    var curriculumId = ""
    var markCount = 0
        get() {
            return field
        }
    var count = 0
        get() {
            return field
        }
}
