/*
 * Carries a request id, a play-auth string and nested video metadata; all fields are read-only
 * from Kotlin and default to empty or zero.
 */
package com.weltario.school.entity

class AliAuthEntity {

    val requestId: String = ""

    val playAuth: String = ""

    val videoMeta: VideoMeta = VideoMeta()


    class VideoMeta {
        val coverURL: String = ""

        var duration = 0.0
            private set

        val status: String = ""

        val title: String = ""

        val videoId: String = ""
    }


}
