package com.weltario.school.entity.event

/**
 * 开始获取播放通知
 */
class PreparePlayEvent(val vid: String)
