/*
 * Describes one recorded playback item; size, duration and frame rate stay strings, and only
 * createTime becomes a local timestamp.
 */
package com.weltario.school.entity

import com.lorvinix.basic.extensions.utcToLocalTime

class LiveBackPlayItemEntity {
    var isDelete: Int = 0
    var isPlaying: Boolean = false
    var isShow: Int = 0
    var id: String = ""
    var scheduleId: String = ""
    var sessionId: String = ""
    var title: String = ""
    var duration: String = ""
    var fileUrl: String = ""
    var fps: String = ""
    var videoId: String = ""
    var height: String = ""
    var width: String = ""
    var createTime: String = ""

    /**
     * This converts createTime again on every call rather than caching it.
     */
    fun getStartTimestamp(): Long {
        return createTime.utcToLocalTime()
    }
}
