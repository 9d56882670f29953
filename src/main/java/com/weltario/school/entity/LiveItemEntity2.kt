/*
 * Describes a scheduled live session with its room, teacher, media and subscription ids, and
 * extends BaseObservable for data binding. Times arrive as UTC strings; the two timestamp
 * properties convert them to local Long values on each read, so they always follow the current
 * strings.
 */
package com.weltario.school.entity

import androidx.databinding.BaseObservable
import com.lorvinix.basic.extensions.utcToLocalTime

class LiveItemEntity2:BaseObservable() {
    var liveStatus:Int = 0
    var roomId:String = ""
    var channelId:String = ""
    var name:String = ""
    var startTime:String = ""
    var endTime:String = ""
    var teacherName:String = ""
    var url:String = ""
    var coverUrl:String = ""
    var description:String = ""
    var imgUrl:String = ""
    var subscriptionId:String = ""
    var scheduleId:String = ""
    var vid:String = ""

    val startTimestamp:Long get() {
        return startTime.utcToLocalTime()
    }
    val endTimestamp:Long get() {
        return endTime.utcToLocalTime()
    }

}
