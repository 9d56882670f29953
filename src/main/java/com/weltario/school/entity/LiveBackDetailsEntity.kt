/*
 * Pairs the last-watched position with the playback item list, which defaults to empty.
 */
package com.weltario.school.entity

class LiveBackDetailsEntity {
    var lastPlayback: LastPlaybackEntity? = null
    val playbackList: List<LiveBackPlayItemEntity> = emptyList()
}
