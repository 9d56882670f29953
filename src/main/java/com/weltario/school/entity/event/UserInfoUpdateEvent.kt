package com.weltario.school.entity.event

/**
 * 用户信息更新通知
 */
class UserInfoUpdateEvent {
}
