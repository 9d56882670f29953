/*
 * Holds one lesson as a leaf in a node tree, since childNode returns null. It carries playback,
 * progress and download fields, and derives a size, a percent string and courseId from other
 * fields.
 */
package com.weltario.school.module.course.entity

import com.chad.library.adapter.base.entity.node.BaseNode

class CourseNodeItemEntity : BaseNode() {

    var id: Long = 0
    var name: String = ""
    var pId: Long = 0
    var supplierLessonId: Long = 0
    var finishRate: Double = 0.0
    var supplierName: String = ""
    var seriesType: Int = 0
    var videoId: String = ""
    var courseSeriesId: Long = 0
    var sort: Long = 0
    var action: Int = 0
    var isPlaying: Boolean = false
    var isChecked: Boolean = false
    var listen: Boolean = false
    var videoSize: Long = 0
    /**
     * Converts bytes to mebibytes by dividing twice by 1024, so 5242880 gives 5.0.
     */
    fun getSizeM(): Double {
        return videoSize / 1024.0 / 1024
    }
    var courseTime: Long = 0
    var distributorCourseId: Long = 0
    // Reads always come from distributorCourseId; the setter only stores the raw value
    var courseId: Long = 0
        get() {
            return distributorCourseId
        }
    /**
     * The setter's value is ignored. finishRate is scaled to percent, truncated and raised to at
     * least 1, so 0.004 gives "1" and 0.756 gives "75".
     */
    var finishRateStr: String = ""
        get() {
            return Math.max((finishRate * 100).toInt(), 1).toString()
        }
    var teacherDesc: String = ""
    var teacherName: String = ""

    var isCanAddDownload: Boolean = true //是否可以添加到下载
    var downloadStatus: String = ""
    var downloadStatusText: String = ""

    override val childNode: MutableList<BaseNode>?
        get() {
            return null
        }
}
