/*
 * Holds access keys, a token and an expiration alongside a list of video entries.
 */
package com.weltario.school.module.course.entity

class VidStsEntity {
    var accessKeyId: String = ""
    var accessKeySecret: String = ""
    var expiration: String = ""
    var securityToken: String = ""
    var aliVods = ArrayList<VodEntity>()
}
