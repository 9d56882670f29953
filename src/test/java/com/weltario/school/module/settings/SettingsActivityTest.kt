/*
 * Checks the settings screen: the vAuto choice, the version row, the about link and logout. A
 * second test runs the update check against the server's apiv2/app/check endpoint. Logout is
 * confirmed in a dialog, after which the user is cleared and LoginActivity starts. The update test
 * reads what the shared download manager was configured with.
 */
package com.weltario.school.module.settings

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.azhon.appupdate.manager.DownloadManager
import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.weltario.school.host.AppTest
import com.weltario.school.module.about.AboutActivity
import com.weltario.school.module.login.LoginActivity
import com.lorvinix.basic.widget.XItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class SettingsActivityTest : AppTest() {

    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun choicesAboutAndLogout() {
        login()
        val activity = start(SettingsActivity::class.java)
        val auto = activity.findViewById<XItemView>(R.id.vAuto)
        auto.performClick()
        // Position 1 of the choice list is 仅Wi-Fi. It shows on the row right after the click, with
        // no idling.
        latestAlert().listView.performItemClick(null, 1, 1)
        assertEquals("仅Wi-Fi", auto.contentString)
        assertEquals("v1.0", activity.findViewById<XItemView>(R.id.vVersion).contentString)

        activity.findViewById<View>(R.id.vAbout).performClick()
        assertEquals(AboutActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)

        activity.findViewById<View>(R.id.btnLogout).performClick()
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Lets logout finish before the user and the next activity are checked.
        idle()
        assertNull(UserAccountManger.user)
        assertEquals(LoginActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
    }

    @Test
    fun checkForUpdateOffersTheServersVersion() {
        System.setProperty("app.updateUrl", server.baseUrl() + "apiv2/app/check")
        login()
        val activity = start(SettingsActivity::class.java)
        // Cleared so that the wait below sees only a dialog opened by the version click.
        ShadowDialog.reset()
        activity.findViewById<View>(R.id.vVersion).performClick()
        assertTrue(waitUntil { ShadowDialog.getLatestDialog() != null })
        // DownloadManager.getInstance returns the shared manager the click configured. Its version
        // code 20, size 30.00 and forced flag must match the server's check answer.
        val manager = DownloadManager.getInstance(activity)
        assertEquals(20, manager.apkVersionCode)
        assertEquals("30.00", manager.apkSize)
        assertTrue(manager.configuration.isForcedUpgrade)
        assertTrue(manager.isUpdateOffered)
    }
}
