package com.weltario.school.module.unpaid

import android.net.Uri
import com.lorvinix.basic.extensions.dp2px

class UnpaidItemEntity {
    /**
     * Stored in cents and read in yuan, e.g. 1999.0 reads as 19.99.
     */
    var actualMoney: Double = 0.0 // 订单实际交易金额 （单位：分）
        get() {
            return field / 100
        }
    var bannerImg = "" // 课程展示图片
        get() = Uri.parse(field).buildUpon().apply {
            appendQueryParameter("x-oss-process", "image/resize,w_${140.dp2px()},h_${86.dp2px()}")
        }.toString()
    var comboType: Int = 0 // 购买类型
    var coursePrice: Double = 0.0 // 系列课的单价
    var creatTime = "" // 下单时间
    var evaluateTime: Long = 0 // 评价时间
    var id: Long = 0 // 订单主键Id
    var name = "" // 课程名称
    var orderNum = "" // 订单编号
    var orderStatus: Int = 0 // 订单状态
    var progress = "" // 学习进度
    var seriesId: Long = 0 // 系列课id
    var studyNum = "" // 学习人数
    var teacherDesc = "" // 老师介绍
    var teacherName = "" // 老师名称
    var typeName = "" // 课程类型
}
