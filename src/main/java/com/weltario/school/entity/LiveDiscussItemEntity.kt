package com.weltario.school.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.weltario.school.common.UserAccountManger
import com.lorvinix.basic.extensions.utcToLocalTime

/**
 * itemType picks the adapter layout: 1 when the signed-in username is empty, 0 otherwise,
 * including when there is no user.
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

    // Evaluated once when the item is created
    override val itemType: Int =
        if (("" == UserAccountManger.getUser()?.username)) 1 else 0
}
