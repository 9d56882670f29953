/*
 * Checks that an update is offered once the first-run guide is skipped. The update check URL
 * points at the test server. Skipping the guide must lead to a download manager call and then to a
 * dialog titled with version 2.0.0.
 */
package com.weltario.school.module.main.home

import android.view.View
import com.azhon.appupdate.manager.DownloadManager
import com.weltario.school.R
import com.weltario.school.host.AppTest
import com.weltario.school.module.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class HomeGuideUpdateTest : AppTest() {

    @Test
    fun afterTheFirstRunGuideTheUpdateIsOffered() {
        // Set before the activity starts, so the check made after the guide reaches the test
        // server.
        System.setProperty("app.updateUrl", server.baseUrl() + "apiv2/app/check")
        login()
        val activity = start(MainActivity::class.java)
        // the guide shows over the home tab; the user skips it
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnJump) != null })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnJump).performClick()
        assertTrue(waitUntil { DownloadManager.getInstance(activity).isDownloadCalled })
        idle()
        assertEquals("发现新版本 2.0.0", shadowOf(ShadowDialog.getLatestDialog() as android.app.AlertDialog).title)
    }
}
