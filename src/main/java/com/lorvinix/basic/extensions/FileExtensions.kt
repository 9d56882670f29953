package com.lorvinix.basic.extensions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.lorvinix.basic.utils.Utils
import java.io.Closeable
import java.io.File
import java.util.Locale
import java.util.UUID

/**
 * Writes a smaller JPEG copy (longest side at most 1280 px, quality 80) into the app's external
 * cache; null when the file cannot be decoded or written.
 */
fun File.compressImage(): File? {
    return try {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(absolutePath, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sampleSize = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sampleSize > 1280) {
            sampleSize *= 2
        }
        val bitmap = BitmapFactory.decodeFile(absolutePath, BitmapFactory.Options().apply { inSampleSize = sampleSize })
            ?: return null
        val dir = Utils.app.externalCacheDir ?: Utils.app.cacheDir
        val out = File(dir, "${UUID.randomUUID()}.jpg")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        bitmap.recycle()
        out
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

@JvmName("compressImageOf")
fun compressImage(file: File): File? = file.compressImage()

/**
 * A content Uri for this file through the app's FileProvider (authority "<package>.fileprovider").
 */
fun File.toGrantUri(): Uri {
    return FileProvider.getUriForFile(Utils.app, Utils.app.packageName + ".fileprovider", this)
}

/**
 * Renames the file inside its own folder; false for a null file.
 */
fun File?.rename(newName: String): Boolean {
    return this != null && renameTo(File(parentFile, newName))
}

/**
 * MIME type from the file extension, any type when unknown.
 */
fun File.getMIMEType(): String {
    val extension = extension.lowercase(Locale.ROOT)
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "*/*"
}

fun Closeable?.closeQuietly() {
    try {
        this?.close()
    } catch (ignored: Exception) {
    }
}

fun Closeable.safeClose() {
    try {
        close()
    } catch (ignored: Exception) {
    }
}
