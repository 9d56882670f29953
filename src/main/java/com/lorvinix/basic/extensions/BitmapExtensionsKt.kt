/*
 * Blurs a bitmap with RenderScript's intrinsic blur and encodes a bitmap as PNG bytes.
 */
package com.lorvinix.basic.extensions

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.lorvinix.basic.utils.L
import java.io.ByteArrayOutputStream

/**
 * Works on source, not on the receiver. The blurred pixels are copied back into source, which is
 * overwritten and returned. ScriptIntrinsicBlur accepts radii from just above 0 up to 25, and U8_4
 * expects an ARGB_8888 bitmap.
 */
fun Bitmap.rsBlur(context: Context, source: Bitmap, radius: Int): Bitmap {
    L.i("scale size:" + source.width + "*" + source.height)
    val rs = RenderScript.create(context)
    val input = Allocation.createFromBitmap(rs, source)
    val output = Allocation.createTyped(rs, input.type)
    val scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
    scriptIntrinsicBlur.setInput(input)
    scriptIntrinsicBlur.setRadius(radius.toFloat())
    scriptIntrinsicBlur.forEach(output)
    output.copyTo(source)
    rs.destroy()
    return source
}

fun Bitmap.toBytes(): ByteArray {
    val output = ByteArrayOutputStream()
    // PNG is lossless, so Android ignores the quality value of 100 here.
    compress(Bitmap.CompressFormat.PNG, 100, output)
    return output.toByteArray()
}
