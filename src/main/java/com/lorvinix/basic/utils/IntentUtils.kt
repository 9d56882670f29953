/*
 * Builds a chooser that shares plain text, which can be started from a non-activity context.
 */
package com.lorvinix.basic.utils

import android.content.Intent

object IntentUtils {

    /**
     * A chooser for sharing plain text.
     */
    fun getShareTextIntent(content: String?): Intent {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, content)
        // NEW_TASK is set on the chooser, not on the inner send intent. The chooser title is
        // empty.
        return Intent.createChooser(intent, "").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
