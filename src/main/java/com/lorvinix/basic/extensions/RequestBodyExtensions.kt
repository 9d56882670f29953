/*
 * Reads an OkHttp request body into a String. It writes the body into an okio Buffer and decodes
 * it with the content type's charset, falling back to UTF-8.
 */
package com.lorvinix.basic.extensions

import okhttp3.Request
import okio.Buffer
import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset

@Throws(EOFException::class)
fun Request.bodyStr() : String {
    val buffer = Buffer()
    try {
        body?.writeTo(buffer)
    } catch (e: IOException) {
        e.printStackTrace()
        // A failed write returns an empty string. A null body leaves the buffer empty, which also
        // decodes to "".
        return ""
    }
    var charset: Charset? = Charset.forName("UTF-8")
    val contentType = body?.contentType()
    if (contentType != null) {
        charset = contentType.charset(Charset.forName("UTF-8"))
    }
    return buffer.readString(charset!!)
}
