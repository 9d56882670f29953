/*
 * Room row for a user's handout course, with one row per userId and courseId pair.
 */
package com.weltario.school.room

import androidx.room.Entity

@Entity(tableName = "handoutCourse", primaryKeys = ["userId", "courseId"])
class HandoutCourse {
    var userId: Long = 0

    var courseId: Long = 0
    var totalCount = 0
    var name = ""
    var cover = ""
}
