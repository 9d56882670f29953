package com.lorvinix.basic.utils

/**
 * Screen sizes in px.
 */
object ScreenUtils {

    /**
     * Width of the app's display area.
     */
    fun getAppScreenWidth(): Int {
        return Utils.getApp().resources.displayMetrics.widthPixels
    }
}
