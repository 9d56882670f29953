package com.lorvinix.basic.utils

import android.util.Log

/**
 * Log helper with one tag.
 */
object L {
    private const val TAG = "lorvinix"

    fun d(msg: Any?) {
        Log.d(TAG, msg.toString())
    }

    fun i(msg: Any?) {
        Log.i(TAG, msg.toString())
    }
}
