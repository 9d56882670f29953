package com.lorvinix.basic.net.model

/**
 * Paged list payload.
 */
open class HttpListResult<T> {
    val rows: List<T> = listOf()
}
