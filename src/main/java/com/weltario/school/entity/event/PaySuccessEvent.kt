package com.weltario.school.entity.event

/**
 * 支付成功
 */
data class PaySuccessEvent(var courseId: Long, var orderNum: String)
