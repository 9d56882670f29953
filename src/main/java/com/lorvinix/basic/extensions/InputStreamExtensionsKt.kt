/*
 * Copies an InputStream into a file, creating directories first, and returns true once the copy
 * loop ends. Any exception returns false. Both streams go through `safeClose` whatever the
 * outcome, so the receiver cannot be read again afterwards.
 */
package com.lorvinix.basic.extensions

import java.io.File
import java.io.InputStream
import java.io.OutputStream

/**
 * 获取inputStream转化成file
 */
fun InputStream.toFile(file: File): Boolean {
    var os: OutputStream? = null
    // A directory is used as is; otherwise the file's parent is created.
    val dirStr = if(file.isDirectory) file.absolutePath else file.parent ?: ""
    val dir = File(dirStr)
    dir.mkdirs() // 创建文件夹

    try {
        os = file.outputStream()
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        do {
            // Reads up to one buffer at a time until `read` returns -1 at end of stream.
            val read = read(buffer) // 读取数据
            if (read != -1) {
                // 读取数据不为空，就写入数据
                os.write(buffer, 0, read)
            } else {
                // 读取不到数据就退出循环
                break
            }
        } while (true)
    } catch (e: Exception) {
        // Bytes written before the failure stay in the file.
        return false
    } finally {
        os?.safeClose()
        safeClose()
    }

    return true
}
