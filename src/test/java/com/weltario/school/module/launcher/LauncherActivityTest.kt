/*
 * Covers the launcher's first start. After its delay, it shows the user-agreement dialog and
 * refuses to go on until the box is ticked; then it opens login and finishes. A second launch
 * skips the dialog and goes straight to login. The test runs without AppTest, building activities
 * with Robolectric controllers and polling in real time, because the delay does not advance by
 * idling the looper alone.
 */
package com.weltario.school.module.launcher

import android.os.Looper
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import com.weltario.school.R
import com.weltario.school.common.UserAgreementDialogFragment
import com.weltario.school.module.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.weltario.school.host.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class LauncherActivityTest {

    /** The launcher waits 2 s on a Timer thread, then posts to the main looper. */
    private fun waitForLauncher(launcher: LauncherActivity) {
        // Sleeps real time for up to 5 s, idling the looper every 100 ms so the posted step runs.
        // It returns early once the launcher finishes or a dialog shows; on timeout it just
        // returns and leaves the assertions to fail.
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
            if (launcher.isFinishing || ShadowDialog.getLatestDialog()?.isShowing == true) return
        }
    }

    @Test
    fun firstStartAsksForTheAgreementThenOpensLogin() {
        val controller = Robolectric.buildActivity(LauncherActivity::class.java).setup()
        val launcher = controller.get()
        waitForLauncher(launcher)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // leaving and coming back while it shows keeps a single agreement dialog
        controller.pause().resume()
        // About 2.5 s of real time, longer than the launcher's delay, so a delay restarted on
        // resume would already have added a second dialog fragment.
        repeat(25) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(1, launcher.supportFragmentManager.fragments.filterIsInstance<UserAgreementDialogFragment>().size)

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Without the tick, the positive button only shows this toast and the dialog stays up.
        assertEquals("请勾选用户协议", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)

        dialog.findViewById<CheckBox>(R.id.checkBox)!!.isChecked = true
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        assertTrue(launcher.isFinishing)

        // Clears the recorded dialogs so the null check below sees only what the second launch
        // shows; the agreement accepted above is what lets that launch skip the dialog.
        ShadowDialog.reset()
        val again = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        waitForLauncher(again)
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(LoginActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
    }
}
