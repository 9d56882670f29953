/*
 * Plain holder for one course's study counters, all of them starting at zero.
 */
package com.weltario.school.module.course.play.statistics

/**
 * 课程学习统计数据
 */
class CourseStatisticsEntity {
    var watchHours = 0
    var watchDays = 0
    var watchItemCount = 0
    var courseItemCount = 0
    var watchCompletedCount = 0
}
