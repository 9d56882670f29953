/*
 * Looks up the platform's status bar height dimension and returns it in pixels.
 */
package com.lorvinix.basic.utils

import android.annotation.SuppressLint

/**
 * System bar sizes in px.
 */
object BarUtils {

    val statusBarHeight: Int
        /**
         * JvmName keeps this getter from clashing with the getStatusBarHeight function below.
         */
        @JvmName("statusBarHeight") get() = getStatusBarHeight()

    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    fun getStatusBarHeight(): Int {
        val resources = Utils.getApp().resources
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // Returns 0 when the platform has no such resource.
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }
}
