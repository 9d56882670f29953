/*
 * Holds one watch-history record, with the viewing position, the chapter and node names, and the
 * course details, for the history adapter and list.
 */
package com.weltario.school.module.studyhistory

import android.net.Uri
import com.lorvinix.basic.extensions.dp2px

class StudyHistoryEntity {
    /** 当前视频ID*/
    var lastWatchItemId: Long = 0

    /** 历史记录ID（删除使用）*/
    var historyId: Long = 0

    var totalWatchTime: Long = 0

    /** 当前播放的时间*/
    var lastWatchTime: Long = 0

    /** 视频节点名称*/
    var itemName: String = ""

    /** 视频节点章节名称*/
    var itemTileName: String = ""


    //课程信息
    /** 课程ID*/
    var seriesId: Long = 0

    /** 课程名称*/
    var seriesName: String = ""

    /** 课程学习人数*/
    var studyNum: String = ""

    /** 讲师介绍*/
    var teacherDesc: String = ""

    /** 课程主讲人*/
    var teacherName: String = ""

    var bannerImg: String = ""
        get() {
            // This runs on every read, so the stored field keeps the raw address. Each read
            // returns that address with an x-oss-process image/resize query, sized to the pixel
            // values dp2px gives for 140 and 86.
            return Uri.parse(field)
                .buildUpon()
                .appendQueryParameter(
                    "x-oss-process",
                    "image/resize,w_${140.dp2px()},h_${86.dp2px()}"
                )
                .toString()
        }

    /** 课程综合度 0-课程 1-套餐*/
    var comboType: Int = 0
}
