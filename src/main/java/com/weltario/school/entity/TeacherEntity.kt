/*
 * Mutable teacher record whose fields default to zero or an empty string.
 */
package com.weltario.school.entity

class TeacherEntity {
    var id: Long = 0
    var teacherName: String = ""
    var img: String = ""
    var title: String = ""
}
