package com.weltario.school.entity

import com.lorvinix.basic.extensions.utcToLocalTime1

class FaceNoticeEntity {

    var courseName = ""
    var endTime = ""
    var faceId = ""
    var loc = ""
    var logogram = ""
    var majorName = ""
    var remark = ""
    var startTime = ""
    var title = ""


    // Scanning is allowed from the start time until one day after the end time
    fun canScan(): Boolean {

        val start = startTime.utcToLocalTime1()
        val end = endTime.utcToLocalTime1()

        val now = System.currentTimeMillis()

        // Both bounds are inclusive; 24*60*60*1000 = 86,400,000 ms extends the window one day past
        // the end.
        return start <= now && now <= end + 24 * 60 * 60 * 1000

    }

}
