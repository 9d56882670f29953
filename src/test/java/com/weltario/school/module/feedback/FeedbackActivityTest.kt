/*
 * Exercises the feedback form. With content, a chosen type and one picture, the submit menu item
 * sends the feedback, shows the success toast and finishes the screen. With empty content, it
 * shows a refusal toast and the screen stays open. The mobile field is expected to be prefilled
 * from the logged-in user.
 */
package com.weltario.school.module.feedback

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.weltario.school.R
import com.weltario.school.host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

class FeedbackActivityTest : AppTest() {

    @Test
    fun sendsFeedbackWithAPicture() {
        login()
        val activity = start(FeedbackActivity::class.java)
        assertEquals("13900139000", activity.findViewById<EditText>(R.id.etMobile).text.toString())
        activity.findViewById<EditText>(R.id.etContent).setText("视频偶尔卡顿")
        activity.findViewById<RadioButton>(R.id.radio2).performClick()
        // tap the add tile; the gallery answers with one picture
        activity.findViewById<View>(R.id.fiv).performClick()
        val png = File(activity.cacheDir, "shot.png")
        // Copies a PNG into the cache directory so the picker result points at a real file the
        // upload can read.
        File("stubs/server/data/files/avatar_1001.png").copyTo(png, true)
        // Calls the picture selector's static result listener directly, as the gallery would once
        // the tap above has set it, handing back one image.
        PictureSelectionConfig.listener.onResult(listOf(LocalMedia().apply { path = png.path; mimeType = "image/png" }))
        idle()
        shadowOf(activity).clickMenuItem(R.id.action_submit)
        // Waits for any toast and only then compares its text, so a wrong message fails on
        // equality with the text actually shown.
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("提交反馈成功", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun emptyContentIsRefused() {
        login()
        val activity = start(FeedbackActivity::class.java)
        shadowOf(activity).clickMenuItem(R.id.action_submit)
        // The refusal is checked without waiting, since the empty-content check answers before any
        // request is made.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())
        assertTrue(!activity.isFinishing)
    }
}
