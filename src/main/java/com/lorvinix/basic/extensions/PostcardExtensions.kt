/*
 * Puts objects and lists into an ARouter Postcard as Gson JSON strings, keyed by the simple class
 * name. For lists, the key is "list" plus the element class name. A null argument returns the
 * postcard unchanged.
 */
package com.lorvinix.basic.extensions

import com.alibaba.android.arouter.facade.Postcard
import com.google.gson.Gson

fun Postcard.withObject(any: Any?): Postcard {
    if (any == null) return this
    return withString(any.javaClass.simpleName, Gson().toJson(any))
}

inline fun <reified T> Postcard.withList(list: List<T>?): Postcard {
    if (list == null) return this
    return withString("list${T::class.java.simpleName}", Gson().toJson(list))
}
