/*
 * Shows toasts on the UI thread from any thread through the application context in Utils.app. Null
 * or empty text is silently skipped. The file also reflects an object's own fields into a string
 * map and resolves colour resources without needing an activity.
 */
package com.lorvinix.basic.extensions

import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import com.lorvinix.basic.utils.Utils
import org.jetbrains.anko.runOnUiThread
import org.jetbrains.anko.toast

fun toast(msg: String?) {

    Utils.app.runOnUiThread {
        if (!msg.isNullOrEmpty())
            Utils.app.toast(msg)
    }

}

fun toast(msg: String, showError: Boolean) {

    // With showError false the call does nothing.
    if (!showError)
        return

    Utils.app.runOnUiThread {
        if (msg.isNotEmpty())
            Utils.app.toast(msg)
    }

}

/**
 * Int overloads treat msg as a string resource id.
 */
fun toast(msg: Int) {
    Utils.app.runOnUiThread { Utils.app.toast(msg) }
}

fun longToast(msg: String?) {
    Utils.app.runOnUiThread {
        if (!msg.isNullOrEmpty())
            Toast.makeText(Utils.app, msg, Toast.LENGTH_LONG).show()
    }
}

fun longToast(msg: Int) {
    Utils.app.runOnUiThread { Toast.makeText(Utils.app, msg, Toast.LENGTH_LONG).show() }
}

/**
 * JvmName keeps these extensions from clashing on the JVM with the top-level toast(String?) and
 * longToast(String?), which would compile to the same static signature.
 */
@JvmName("toastOf")
fun String?.toast() = toast(this)

@JvmName("longToastOf")
fun String?.longToast() = longToast(this)

@Throws(IllegalAccessException::class)
fun Any.toMap(): ArrayMap<String, String> {
    val map = ArrayMap<String, String>()
    // declaredFields holds only this class's own fields, not inherited ones. Private fields are
    // made readable, and fields holding null are left out of the map.
    javaClass.declaredFields.forEach {
        it.isAccessible = true
        val value = it.get(this)
        if (value == null) {
            return@forEach
        } else {
            map[it.name] = value.toString()
        }
    }
    return map
}


fun Any.getColor(@ColorRes resId: Int): Int {
    return ContextCompat.getColor(Utils.app, resId)
}
