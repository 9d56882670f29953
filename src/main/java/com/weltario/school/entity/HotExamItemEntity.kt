/*
 * Holds one exam entry with its popup settings and UTC time strings; the two formatted properties
 * convert start and end times to local time on every read.
 */
package com.weltario.school.entity

import com.lorvinix.basic.extensions.getYYYYMMDD
import com.lorvinix.basic.extensions.utcToLocalTime

class HotExamItemEntity {
    var closePush: Int = 0 //pop up 是否关闭
    var pushContent: Int = 0 // pop up 推送内容
    var id: String = ""
    var title: String = ""
    var intro: String = ""
    var startTime: String = ""

    /**
     * This is recomputed on each access, so any change to startTime shows up here at once.
     */
    val startTimeFormat:String get() {
        return (startTime.utcToLocalTime()).getYYYYMMDD()
    }

    var popupStartTime: String = ""
    var popupEndTime: String = ""
    var endTime: String = ""
    val endTimeFormat:String get() {
        return (endTime.utcToLocalTime()).getYYYYMMDD()
    }
    var paperId: String = ""
    var link: String = ""
}
