/*
 * Room row for a user's video course, keyed by id alone rather than by userId and courseId.
 */
package com.weltario.school.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "videoCourses")
class VideoCourse {
    @PrimaryKey
    var id = 0
    var userId: Long = 0
    var courseId: Long = 0
    var pid: Long = 0
    var totalCount = 0
    var cover = ""
    var name = ""
}
