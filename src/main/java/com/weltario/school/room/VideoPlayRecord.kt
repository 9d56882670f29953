/*
 * Room row for one watch session of a user. Every timing field, including watchTime, is stored as
 * text.
 */
package com.weltario.school.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "videoPlayRecords")
class VideoPlayRecord {
    /**
     * An id of 0 counts as unset, so SQLite assigns a new key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0
    var userId: Long = 0
    var dataDate = ""//日期
    var lastWatchItemId = ""//观看课程的ID
    var lastWatchItemVid = ""//课程的视频id
    var startWatchTime = ""//观看开始时间
    var lastWatchTime = ""//观看结束时间
    var seriesId = ""//系列课程ID
    var seriesType = ""//课程类型
    var watchTime = ""//观看时间长度
}
