/*
 * Stores objects and lists in an Intent as Gson JSON strings and reads them back. The extra key
 * comes from the class simple name, so the reader's type must match the writer's.
 */
package com.lorvinix.basic.extensions

import android.content.Intent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

fun Intent.putObject(any: Any) {
    // The key uses the runtime class, so a subclass instance is stored under the subclass name and
    // is only found by `getObject` with that type.
    this.putExtra(any.javaClass.simpleName, Gson().toJson(any))
}

inline fun <reified T> Intent.getObject(): T? {
    return try {
        // If the extra is missing, Gson gets a null string and returns null; malformed JSON also
        // gives null.
        Gson().fromJson<T>(this.getStringExtra(T::class.java.simpleName), T::class.java)
    } catch (e: Exception) {
        null
    }
}

inline fun <reified T> Intent.putList(list: List<T>?) {
    // The "list" prefix keeps this key apart from a single object of the same type stored by
    // `putObject`.
    this.putExtra("list" + T::class.java.simpleName, Gson().toJson(list))
}

inline fun <reified T> Intent.getList(): List<T> {
    return try {
        val type = object : TypeToken<List<T>>() {}.type
        // Reified `T` gives the `TypeToken` the element type; if parsing throws, the result is an
        // empty list.
        Gson().fromJson<List<T>>(this.getStringExtra("list" + T::class.java.simpleName), type)
    } catch (e: Exception) {
        emptyList()
    }
}
