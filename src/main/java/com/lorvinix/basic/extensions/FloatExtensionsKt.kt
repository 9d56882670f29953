/*
 * Converts Float dp and sp values to pixels, using either the display metrics of `Utils.app` or
 * those of a given Context.
 */
package com.lorvinix.basic.extensions

import android.content.Context
import android.util.TypedValue
import com.lorvinix.basic.utils.Utils

/**
 * Multiplies by the density, so 10f at density 2.0 gives 20f.
 */
fun Float.dp2px(): Float = this * Utils.app.resources.displayMetrics.density

fun Float.dp2px(context: Context): Float = this * context.resources.displayMetrics.density

/**
 * `applyDimension` with `COMPLEX_UNIT_SP` also applies the user's font scale.
 */
fun Float.sp2px(): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
        this, Utils.app.resources.displayMetrics)

fun Float.sp2px(context: Context): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
        this, context.resources.displayMetrics)

/**
 * A Float's string keeps its fraction, so 5f gives "05.0".
 */
fun Float.getTwoFormat(): String = if(this < 10) "0$this" else "$this"
