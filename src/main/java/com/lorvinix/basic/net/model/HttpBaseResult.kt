package com.lorvinix.basic.net.model

/**
 * Envelope of every server reply. Filled by Gson, which writes the fields directly.
 */
class HttpBaseResult<T> {
    var code: Int = 0
    var status: Boolean = false
    var message: String = ""
    @Suppress("UNCHECKED_CAST")
    val data: T = null as T
}

/**
 * Returns [HttpBaseResult.data] when the server reports success, otherwise throws with the server
 * message.
 */
fun <T> HttpBaseResult<T>.toResponse(): T {
    if (status) {
        return data
    }
    throw Exception(message)
}
