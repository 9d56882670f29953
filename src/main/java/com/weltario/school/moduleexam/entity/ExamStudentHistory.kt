package com.weltario.school.moduleexam.entity

import java.math.BigDecimal

class ExamStudentHistory{

    var id= ""
    var accuracyRate= 0.0
    var averageScore= 0.0
    var beatRate= 0.0
    var examStatus= ""
    /**
     * Reads drop trailing zeros, so "85.50" reads as "85.5". A non-empty stored value must parse
     * as a decimal.
     */
    var score: String= ""
        get() = if (field.isEmpty()) field else stripTrailingZeros(field)
    var fullMark= 0.0
    var passMark= 0.0
    var timeLeftSecond: Long= 0

    fun stripTrailingZeros(num: String): String {
        return BigDecimal(num).stripTrailingZeros().toPlainString()
    }

}
