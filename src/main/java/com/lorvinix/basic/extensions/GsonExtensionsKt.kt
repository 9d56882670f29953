/*
 * Parses a JSON array into a typed list, returning an empty list when parsing throws.
 */
package com.lorvinix.basic.extensions

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T> Gson.toList(str: String): List<T> {
    return try {
        // Reified `T` lets the `TypeToken` keep the element type for Gson.
        val type = object : TypeToken<List<T>>() {}.type
        Gson().fromJson<List<T>>(str, type)
    } catch (e: Exception) {
        emptyList()
    }
}
