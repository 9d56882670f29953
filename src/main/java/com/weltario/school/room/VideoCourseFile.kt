/*
 * Room row for one video node of a course, owned by uid. VideoCourseFileDao treats a progress of
 * 100 as finished.
 */
package com.weltario.school.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "videoCourseFiles")
class VideoCourseFile {
    @PrimaryKey
    var id = 0
    var uid: Long = 0
    var courseId: Long = 0
    var pid: Long = 0
    /**
     * seriesType and nodeId are the version 3 columns, so rows upgraded from version 2 read 0
     * here.
     */
    var seriesType = 0
    var nodeId: Long = 0
    var name = ""
    var bannerImg = ""
    var nodeCount = 0
    var teacherName = ""
    var teacherDesc = ""
    var chaptersName = ""
    var size = 0.0
    var nodeName = ""
    var videoId = ""
    var downloadStatus = ""
    var courseTime: Long = 0
    var progress = 0
    var comboType = 0
    var filePath = ""
}
