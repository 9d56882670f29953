/*
 * Stores objects and lists in a Bundle as Gson JSON. The key is the class's simple name, so the
 * reified readers rebuild the same key from the requested type.
 */
package com.lorvinix.basic.extensions

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

fun Bundle.putObject(any: Any?) {
    any?.let {
        // One entry per class name: a second object of the same class overwrites the first, and a
        // null argument is ignored.
        putString(it.javaClass.simpleName, Gson().toJson(it))
    }
}

inline fun <reified T: Any> Bundle.getObject(): T? {
    return try {
        // A missing key yields a null string and so a null result. Any parse exception also
        // returns null.
        Gson().fromJson(getString(T::class.java.simpleName), T::class.java)
    }catch (e:Exception){
        null
    }
}


inline fun <reified T: Any> Bundle.putList(list:List<T>){
    this.putString("list" + T::class.java.simpleName,Gson().toJson(list))
}

inline fun <reified T: Any> Bundle.getList(): List<T> {
    return try {
        Gson().fromJson(
            getString("list" + T::class.java.simpleName),
            object: TypeToken<List<T>>() {}.type
        )
    }catch (e:Exception){
        listOf()
    }
}
