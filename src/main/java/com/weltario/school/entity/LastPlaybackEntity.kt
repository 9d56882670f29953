/*
 * Records the last playback item watched and the watch time it reached.
 */
package com.weltario.school.entity

class LastPlaybackEntity {
    var lastWatchTime: Int = 0
    var playbackId: String = ""
}
