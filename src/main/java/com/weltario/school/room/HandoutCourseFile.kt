package com.weltario.school.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One downloaded handout file; a course may hold several, so the key is a generated id.
 */
@Entity(tableName = "handoutCourseFiles")
class HandoutCourseFile {
    /**
     * Left at 0, the id is assigned by SQLite on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0
    var userId: Long = 0
    var courseId: Long = 0
    var name = ""
    var filePath = ""
    var fileSize: Long = 0
}
