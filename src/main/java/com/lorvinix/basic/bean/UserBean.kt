/*
 * Holds a user's profile fields, each defaulting to empty or zero, and derives display strings
 * from them. displayName takes the first non-empty name-like field, and liveDisplayName builds on
 * it by masking values that look like mobile numbers.
 */
package com.lorvinix.basic.bean

import com.lorvinix.basic.utils.RegexUtils

/**
 * 功能：用户信息
 */
class UserBean {
    /**
     * 用户ID
     */
    var id: Long = 0
    /**
     * 用户昵称
     */
    var nickName: String = ""
    var avatarUrl: String = ""
    /**
     * 头像图片错误
     */
    var avatarUrlErr: Int = 0
    var gender: Int = 0
    var country: String = ""
    var province: String = ""
    var city: String = ""
    var userTel: String = ""
    var updateTime: String = ""
    var language: String = ""
    var openid: String = ""
    var wxOpenId: String = ""
    /**
     * 真实姓名
     */
    var realName: String = ""
    var companyName: String = ""
    var companyScale: String = ""//公司规模
    var companyNature: String = ""//公司性质
    var companyIndustry: String = ""//公司行业
    var birthday: String = ""//生日
    var userEmail: String = ""
    var username: String = ""
    var appToken: String = ""
    var token: String = ""
    var channelLogo: String = ""
    var unionid: String = ""

    /**
     * 获取性别
     */
    val genderStr get() =
        when(gender) {
            // Codes 1 and 2 map to labels, 0 maps to the unknown label, and any other value gives
            // an empty string.
            1  -> "男"
            2  -> "女"
            0 -> "未知"
            else -> ""
        }

    /**
     * 显示姓名
     */
    val displayName get() =
        when {
            // The branch order sets the priority, so a non-empty nickName wins even when realName
            // is set. If all four are empty, the result is an empty string.
            nickName.length > 0 -> nickName
            username.length > 0 -> username
            userTel.length > 0 -> userTel
            realName.length > 0 -> realName
            else -> ""
        }

    /**
     * 直播界面显示姓名
     */
    val liveDisplayName: String
        get() {
            val dName = displayName
            // For a name that passes RegexUtils.isMobileSimple, only the last four characters
            // follow the prefix. For example, a number ending in 5678 shows as the prefix plus
            // "5678".
            return if (RegexUtils.isMobileSimple(dName)) {// 如果为电话号码，取后4位
                "学员" + dName.substring(dName.length - 4)
            } else {
                dName
            }
        }
}
