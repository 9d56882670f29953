/*
 * Opens an ad's linkUrl: links starting with http (https too) open in BrowserActivity with the ad
 * title, links starting with router go out as an ACTION_VIEW intent, and any other link does
 * nothing.
 */
@file:JvmName("AdEntityKt")

package com.weltario.school.entity

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.lorvinix.basic.browser.BrowserActivity
import com.lorvinix.basic.utils.L

fun AdEntity.goPage(context: Context?) {

    if (linkUrl.startsWith("http")) {

        BrowserActivity.start(
            context,
            title, linkUrl
        )


    } else if (linkUrl.startsWith("router")) {
        // A null context skips the launch, and any launch exception is caught and ignored.
        try {
            L.d(linkUrl)
            context?.run {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl)))
            }
        } catch (e: Exception) {
        }
    }

}
