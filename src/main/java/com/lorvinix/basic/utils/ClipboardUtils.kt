/*
 * Places text on the system clipboard, using the app's package name as the clip label.
 */
package com.lorvinix.basic.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipboardUtils {

    /**
     * Puts plain text on the system clipboard.
     */
    fun copyText(text: CharSequence?) {
        val clipboard = Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The new clip replaces whatever primary clip was there before.
        clipboard.setPrimaryClip(ClipData.newPlainText(Utils.getApp().packageName, text))
    }
}
