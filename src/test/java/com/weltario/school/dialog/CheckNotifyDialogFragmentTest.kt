/*
 * Starts MainActivity as a logged-in user with notifications turned off and the home guide flag
 * cleared. It finds the notification prompt among the activity's fragments and their children,
 * then ticks its checkbox and confirms. The test expects the confirmation to store the current
 * time under SP_CHECKNOTIFY and to open the app's notification settings.
 */
package com.weltario.school.dialog

import android.app.NotificationManager
import android.content.Context
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import com.weltario.school.R
import com.weltario.school.host.AppTest
import com.weltario.school.module.main.MainActivity
import com.lorvinix.basic.utils.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class CheckNotifyDialogFragmentTest : AppTest() {

    @Test
    fun promptOpensNotificationSettingsAndRemembersTheAnswer() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        login()
        SPUtils.putBoolean("sp_is_show_home_guide", false)
        val main = start(MainActivity::class.java)
        // Drains the activities MainActivity started on its own, so the next intent read is the
        // one the confirm tap started.
        while (shadowOf(app).nextStartedActivity != null) Unit
        // The prompt may be added by the activity or by one of its fragments, so both levels are
        // searched; single fails on none or on two.
        val prompt = main.supportFragmentManager.fragments.plus(main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments })
            .filterIsInstance<CheckNotifyDialogFragment>().single()
        val dialog = prompt.dialog as AlertDialog
        dialog.findViewById<CheckBox>(R.id.checkBox)!!.isChecked = true
        // Taking the time before the tap lets the stored value be checked as not older than the
        // click.
        val before = System.currentTimeMillis()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(SPUtils.getLong("SP_CHECKNOTIFY", 0) >= before)
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(app).nextStartedActivity.action)
    }
}
