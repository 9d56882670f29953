/*
 * Formats Double and Float values with exactly two decimals, either rounding down or rounding
 * half-up. A new DecimalFormat is built per call with the default locale, which may use a comma as
 * the separator.
 */
package com.lorvinix.basic.extensions

import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * 截取两位小数 ：舍掉
 */
fun Double.toTwoDecimal(): String {
    val decimalFormat = DecimalFormat()
    decimalFormat.applyPattern("#0.00")
    // FLOOR rounds toward negative infinity: 1.239 becomes "1.23", but -1.231 becomes "-1.24".
    decimalFormat.roundingMode = RoundingMode.FLOOR
    return decimalFormat.format(this)
}

/**
 * 截取两位小数：四舍五入
 */
fun Double.toTwoDecimalUP(): String {
    val decimalFormat = DecimalFormat()
    decimalFormat.applyPattern("#0.00")
    decimalFormat.roundingMode = RoundingMode.HALF_UP
    return decimalFormat.format(this)
}


/**
 * The float is formatted through its binary value widened to double, so results can differ from
 * the decimal literal written in code.
 */
fun Float.toTwoDecimal(): String {
    val decimalFormat = DecimalFormat()
    decimalFormat.applyPattern("#0.00")
    decimalFormat.roundingMode = RoundingMode.FLOOR
    return decimalFormat.format(this)
}

fun Float.toTwoDecimalUP(): String {
    val decimalFormat = DecimalFormat()
    decimalFormat.applyPattern("#0.00")
    decimalFormat.roundingMode = RoundingMode.HALF_UP
    return decimalFormat.format(this)
}
