package com.weltario.school.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.weltario.school.common.UserAccountManger
import com.lorvinix.basic.extensions.utcToLocalTime

/**
 * itemType picks the adapter layout: 1 (right) for the signed-in user's own items, 0 (left) for
 * everyone else's.
 */
class LiveDiscussItemEntity : MultiItemEntity {
    var commentTime: String = ""
    var content: String = ""
    var distributorName: String = ""
    var id: String = ""
    var realName: String = ""
    var userTel: String = ""
    var userType: String = ""
    var username: String = ""
    var pic: String = ""

    /**
     * Timestamp from commentTime, read as UTC.
     */
    fun getStartTimestamp(): Long {
        return commentTime.utcToLocalTime()
    }

    // Read when the adapter asks, after Gson has filled username
    override val itemType: Int
        get() = if (username == UserAccountManger.getUser()?.username) 1 else 0
}
