package com.weltario.school.wxapi

class WXUserInfoEntity {
    var openid = ""// 普通用户的标识
    var nickname = ""// 普通用户昵称
    var sex = 0// 普通用户性别
    var province = ""// 普通用户省份
    var city = ""// 普通用户市
    var country = ""// 国家
    var headimgurl = ""// 用户头像
    var unionid = ""// UnionID机制
    var mobile = ""
    var errcode = 200
}
