/*
 * Renders any Drawable into a Bitmap. A BitmapDrawable's own bitmap is reused; any other drawable
 * is drawn onto a new bitmap.
 */
package com.lorvinix.basic.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

fun Drawable.toBitmap(): Bitmap {
    //如果是BitmapDrawable则直接取值即可
    if (this is BitmapDrawable) {
        // Returns the drawable's own bitmap, so later edits to it show up in the drawable.
        return this.bitmap
    }
    val width = intrinsicWidth  //获取宽度
    val height = intrinsicHeight   //获取高度
    //获取可以绘制的位图
    val config =
        if (opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
    val bitmap = if (width > 0 && height > 0) {
        Bitmap.createBitmap(width, height, config)
    } else {
        // Drawables without an intrinsic size, such as a ColorDrawable that reports -1, get a 1×1
        // bitmap.
        Bitmap.createBitmap(1, 1, config)
    }

    val canvas = Canvas(bitmap)
    // The drawable's bounds stay changed after this call.
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    return bitmap
}
