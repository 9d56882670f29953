/*
 * Wraps a single video id, as listed in VidStsEntity's aliVods.
 */
package com.weltario.school.module.course.entity

class VodEntity {

    var videoId: String = ""
}
