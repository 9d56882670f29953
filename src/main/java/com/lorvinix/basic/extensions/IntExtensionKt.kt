/*
 * Converts Int dp and sp values to pixels and pads single-digit numbers with a leading zero.
 */
package com.lorvinix.basic.extensions

import android.content.Context
import android.util.TypedValue
import com.lorvinix.basic.utils.Utils

fun Int.dp2px(): Int {
    // -1 and -2 are returned unchanged; other values are scaled and truncated, so 3 at density
    // 2.75 gives 8.
    return if(this in intArrayOf(-1, -2)) this else (this * Utils.app.resources.displayMetrics.density).toInt()
}

/**
 * Both this and `Int.dp2px()` would compile to the same static JVM method, so this one gets a
 * different JVM name.
 */
@JvmName("dp2pxOf")
fun dp2px(value: Int): Int = value.dp2px()

/**
 * dp转px
 */
fun Int.dp2px(context: Context): Int {
    return if(this in intArrayOf(-1, -2)) this else (this * context.resources.displayMetrics.density).toInt()
}

/**
 * sp转px
 */
fun Int.sp2px(): Float {
    // The result stays a Float and includes the user's font scale.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
        toFloat(), Utils.app.resources.displayMetrics)
}

/**
 * sp转px
 */
fun Int.sp2px(context: Context): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
        toFloat(), context.resources.displayMetrics)
}

fun Int.getTwoFormat(): String {
    // 7 gives "07" and 12 gives "12".
    return if(this < 10) "0$this" else "$this"
}
