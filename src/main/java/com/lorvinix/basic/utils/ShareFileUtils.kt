package com.lorvinix.basic.utils

import android.content.Context

object ShareFileUtils {

    /**
     * Opens a local file with an outside app chosen by its MIME type.
     */
    fun openFile(context: Context, path: String) {
        Utils.openFile(context, path)
    }
}
