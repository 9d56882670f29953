/*
 * Fills the three password fields of ChangePasswordActivity, taps confirm and reads back the
 * toast. It does this once for a successful change on the stub server and once for each refused
 * input. The success test logs in again with the new password and then changes the password back,
 * so the shared server account returns to its starting password for the tests that follow.
 */
package com.weltario.school.module.changepassword

import android.widget.EditText
import com.weltario.school.R
import com.weltario.school.host.AppTest
import kotlinx.coroutines.runBlocking
import com.weltario.school.net.ApiFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class ChangePasswordActivityTest : AppTest() {

    private fun submit(activity: ChangePasswordActivity, old: String, new1: String, new2: String): String? {
        activity.findViewById<EditText>(R.id.etOldPassword).setText(old)
        activity.findViewById<EditText>(R.id.etNewPassword1).setText(new1)
        activity.findViewById<EditText>(R.id.etNewPassword2).setText(new2)
        // Clearing toasts first makes the wait below end on this click's toast, not on an earlier
        // one.
        ShadowToast.reset()
        activity.findViewById<android.view.View>(R.id.btnConfirm).performClick()
        // The old-password check needs a server reply, so the looper is pumped until a toast
        // appears instead of being read at once.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun changesThePasswordOnTheServer() {
        login()
        val activity = start(ChangePasswordActivity::class.java)
        assertEquals("密码修改成功", submit(activity, "123456", "654321", "654321"))
        assertTrue(activity.isFinishing)
        val relogin = runBlocking { ApiFactory.apiService.userLogin(mapOf("username" to "student01", "pass" to "654321")) }
        assertTrue(relogin.status)
        // Restores 123456 so the default login used by other tests keeps working.
        runBlocking { ApiFactory.apiService.resetUserWXPassword(mapOf("oldPassword" to "654321", "newPassword" to "123456")) }
    }

    @Test
    fun fourChecksThenTheServersOldPasswordCheck() {
        login()
        val activity = start(ChangePasswordActivity::class.java)
        // Each call breaks one rule in turn: empty old password, empty repeat, mismatch, fewer
        // than 6 characters; only the last call is well formed and reaches the server's check.
        assertEquals("请输入旧密码", submit(activity, "", "654321", "654321"))
        assertEquals("请输入新密码", submit(activity, "123456", "654321", ""))
        assertEquals("两次密码不一至", submit(activity, "123456", "654321", "654322"))
        assertEquals("请输入最低6位长度的密码", submit(activity, "123456", "12345", "12345"))
        assertEquals("旧密码错误", submit(activity, "wrong1", "654321", "654321"))
        // A refused change leaves the screen open.
        assertFalse(activity.isFinishing)
    }
}
