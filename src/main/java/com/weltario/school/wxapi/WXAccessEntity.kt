/*
 * Holds the WeChat OAuth token response fields, each defaulting to empty.
 */
package com.weltario.school.wxapi

class WXAccessEntity {
    var access_token: String = ""
    var openid: String = ""
    var refresh_token: String = ""
    var scope: String = ""
    var unionid: String = ""
}
