/*
 * Resolves a Uri to a path. A file URI gives its own path. A content URI is copied into a new
 * randomly named .jpg in the external cache. Any other scheme gives the URI string.
 */
package com.lorvinix.basic.extensions

import android.content.ContentResolver
import android.net.Uri
import com.lorvinix.basic.utils.Utils
import java.io.File
import java.util.UUID

val Uri.filePath: String?
get() {
    return when (this.scheme) {
        "file" -> {
            this.path
        }
        ContentResolver.SCHEME_CONTENT -> {
            //将这个image作为输入流读取
            val input = Utils.app.contentResolver.openInputStream(this)
            val file = File("${Utils.app.externalCacheDir}/${UUID.randomUUID()}.jpg")
            input?.toFile(file)
            file.absolutePath
        }
        else -> {
            this.toString()
        }
    }
}

/**
 * The JvmName makes this callable from Java as filePathOf.
 */
@JvmName("filePathOf")
fun Uri.getFilePath(): String? = filePath
