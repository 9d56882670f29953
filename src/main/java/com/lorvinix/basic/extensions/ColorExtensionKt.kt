/*
 * Colour-int helpers: an oval drawable filled with the colour, a brightness test, and a
 * ColorStateList that uses the one colour for every state.
 */
package com.lorvinix.basic.extensions

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import androidx.annotation.ColorInt

fun @receiver:ColorInt Int.createOvalDrawable(): ShapeDrawable {
    return ShapeDrawable(OvalShape()).also{
        it.paint.color = this
    }
}


fun @receiver:ColorInt Int.isLightColor(): Boolean {
    val value =
        (0.299 * Color.red(this) + 0.587 * Color.green(this) + 0.114 * Color.blue(this)) / 255
    // Weighted luma scaled to 0..1, counted as light above 0.6. White gives 1 - 1 = 0, so it is
    // light. Grey 128 gives about 0.502, so 1 - 0.502 = 0.498 and it is not light.
    return 1 - value < 0.4
}


fun @receiver:ColorInt Int.toColorStateList(): ColorStateList {
    // Empty state sets match every state, so each state resolves to this colour.
    val colorStates = arrayOf(intArrayOf(), intArrayOf())
    val myColors = intArrayOf(this, this)
    return ColorStateList(colorStates, myColors)
}
