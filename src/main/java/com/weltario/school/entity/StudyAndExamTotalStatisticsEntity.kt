/*
 * Holds summed course, study-time and exam counts, plus a display string for the study time.
 */
package com.weltario.school.entity

class StudyAndExamTotalStatisticsEntity {
    var courseTotalNum: Int = 0
    var studyTime: Long = 0
    var studyDays: Int = 0
    var joinedReal: Int = 0
    var joinedMock: Int = 0
    var finishedReal: Int = 0
    var finishedMock: Int = 0
    var rightRate: Int = 0
    val studyTimeStr: String
        get() {
            // Adding 59 before dividing rounds partial minutes up: 3661 becomes 62 minutes, shown
            // as "1小时2分". Zero gives "0分".
            val studyHour = (studyTime + 59) / 60 / 60
            val studyMin = (studyTime + 59) / 60 % 60
            val sb = StringBuilder()
            if (studyHour > 0) sb.append(studyHour.toString() + "小时")
            sb.append(studyMin.toString() + "分")
            return sb.toString()
        }
}
