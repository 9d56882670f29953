/*
 * Reads and writes primitive values and Gson-serialized objects in the private preferences file
 * named by SP_NAME. The sp getter has no backing field, so each call looks the file up again
 * through the Context from Utils.getApp(). Every write goes through edit() and apply(), which
 * updates the in-memory values at once and writes to disk in the background.
 */
package com.lorvinix.basic.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * SharedPreferences of the app; objects are stored as Gson JSON. Without a key, an object is
 * stored under its class's simple name, so putObject(obj) and getObject(obj's class) pair up.
 */
object SPUtils {
    private const val SP_NAME = "sp_lorvinix"

    private val sp: SharedPreferences
        get() = Utils.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    fun putObject(obj: Any?) {
        if (obj == null) return
        // Two classes with the same simple name in different packages would share this key.
        putObject(obj.javaClass.simpleName, obj)
    }

    fun putObject(key: String, obj: Any?) {
        if (obj == null) {
            // Storing null deletes the entry, so a later getObject for this key returns null.
            sp.edit().remove(key).apply()
        } else {
            sp.edit().putString(key, Gson().toJson(obj)).apply()
        }
    }

    fun <T> getObject(clazz: Class<T>): T? {
        return getObject(clazz.simpleName, clazz)
    }

    fun <T> getObject(key: String, clazz: Class<T>): T? {
        // An absent key and JSON that Gson cannot parse into clazz both yield null, so callers
        // cannot tell the two apart.
        val json = sp.getString(key, null) ?: return null
        return try {
            Gson().fromJson(json, clazz)
        } catch (e: Exception) {
            null
        }
    }

    fun putString(key: String, value: String?) {
        sp.edit().putString(key, value).apply()
    }

    fun getString(key: String, def: String = ""): String {
        return sp.getString(key, def) ?: def
    }

    fun putBoolean(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String, def: Boolean): Boolean {
        return sp.getBoolean(key, def)
    }

    fun putLong(key: String, value: Long) {
        sp.edit().putLong(key, value).apply()
    }

    fun getLong(key: String, def: Long): Long {
        return sp.getLong(key, def)
    }
}
