/*
 * A minimal live channel record: numeric id, name, channel id and cover URL.
 */
package com.weltario.school.entity

class LiveItemEntity{
    var id:Long = 0
    var name:String = ""
    var channelId:String = ""
    var coverUrl:String = ""
}
