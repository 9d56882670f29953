package com.weltario.school.moduleexam.entity

import java.math.BigDecimal

class ExamPaper{

    var id= ""
    var courseId= ""
    var name= ""
    var type= ""
    var questionsNum= 0
    /**
     * Each read reformats the stored decimal, so "90.00" reads as "90". A non-empty stored value
     * must parse as a decimal.
     */
    var fullMark: String= ""
        get() = stripTrailingZeros(field)
    var passMark: String= ""
        get() = stripTrailingZeros(field)
    var createTime= ""
    var examineTime = 180L
    var updateTime = ""

    fun stripTrailingZeros(num: String): String {
        if (num.isEmpty()) return num
        return BigDecimal(num).stripTrailingZeros().toPlainString()
    }

    var mode = 0




}
