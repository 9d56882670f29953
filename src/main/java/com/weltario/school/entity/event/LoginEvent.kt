package com.weltario.school.entity.event

/**
 * 登录成功事件
 */
class LoginEvent {

}
