/*
 * Reads the activity's current orientation and applies it to the window and to this view. Portrait
 * clears the fullscreen window flag and restores visible system UI. Landscape sets that flag plus
 * immersive flags that hide the status and navigation bars. A null activity or an undefined
 * orientation returns before the layout params are touched.
 */
package com.weltario.school.common

import android.app.Activity
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView

/**
 * Small-video variant of PlayerHelper.updatePlayerViewMode: the player fills its FrameLayout
 * container in both orientations, so only the window switches between normal (portrait) and
 * full screen with hidden system bars (landscape).
 */
@Suppress("DEPRECATION")
fun AliyunVodPlayerView.updatePlayerViewMode2(activity: Activity?) {
    when (activity?.resources?.configuration?.orientation) {
        Configuration.ORIENTATION_PORTRAIT -> {
            activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
        Configuration.ORIENTATION_LANDSCAPE -> {
            activity.window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            // The LAYOUT_* flags lay the view out as if the bars were absent, so it does not
            // resize when they appear. IMMERSIVE_STICKY hides the bars again after a swipe reveals
            // them.
            systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
        else -> return
    }
    // The params are assigned back because setting layoutParams requests a new layout, and
    // changing the fields alone does not. Null params skip the resize.
    layoutParams?.let {
        it.width = ViewGroup.LayoutParams.MATCH_PARENT
        it.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams = it
    }
}
