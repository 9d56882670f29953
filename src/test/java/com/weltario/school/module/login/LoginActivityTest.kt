/*
 * Drives the SMS-code login screen end to end. It tries a blank number, then a malformed one, then
 * watches the number get grouped as it is typed. It sends a code and checks the countdown, enters
 * a wrong code, and finally enters the code the test server sent. After success it checks the
 * logged-in user, the stored user info with a token, that MainActivity is the next started
 * activity and that the login activity finishes. The shared user in UserAccountManger is cleared
 * first, so the screen starts logged out.
 */
package com.weltario.school.module.login

import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.weltario.school.R
import com.weltario.school.common.Const
import com.weltario.school.common.UserAccountManger
import com.weltario.school.host.AppTest
import com.weltario.school.module.main.MainActivity
import com.lorvinix.basic.bean.UserBean
import com.lorvinix.basic.utils.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class LoginActivityTest : AppTest() {

    /**
     * Polls until the latest toast equals text and returns the Boolean from waitUntil, so callers
     * can assert it.
     */
    private fun toastShows(text: String) = waitUntil { ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun smsCodeLogin() {
        UserAccountManger.user = null
        val activity = start(LoginActivity::class.java)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content) as LoginFragment
        // The mobile field is found by position, as the second child of the fragment's root
        // layout, so reordering that layout breaks this cast.
        val mobile = (fragment.binding.root as ViewGroup).getChildAt(1) as EditText
        val code = activity.findViewById<EditText>(R.id.etCode)
        // The send button is the sibling right after the code field in the same parent.
        val send = (code.parent as ViewGroup).getChildAt(1) as TextView
        val loginButton = activity.findViewById<TextView>(R.id.btnLogin)

        // Sending and logging in stay off until there is something to send.
        assertFalse(send.isEnabled)
        assertFalse(loginButton.isEnabled)
        mobile.setText(" ")
        idle()
        send.performClick()
        assertTrue(toastShows("请输入手机号"))
        mobile.setText("12345")
        idle()
        send.performClick()
        assertTrue(toastShows("手机号格式错误"))

        // a space typed at the end is dropped
        mobile.setText("1381")
        mobile.text.append(" ")
        // Only the grouping space after the first three digits survives, so 1381 plus a typed
        // space reads 138 1.
        assertEquals("138 1", mobile.text.toString())
        mobile.setText("13800138000")
        idle()
        // Eleven digits are grouped 3-4-4: 13800138000 shows as 138 0013 8000.
        assertEquals("138 0013 8000", mobile.text.toString())
        val sendText = send.text.toString()
        send.performClick()
        assertTrue(toastShows("验证码发送成功"))
        // The label changes only once sending has gone through, so the test waits for the change
        // before it checks the countdown text built with 60.
        assertTrue(waitUntil { send.text.toString() != sendText })
        assertEquals(activity.getString(R.string.count_down, 60L), send.text.toString())
        assertFalse(send.isEnabled)
        // The code the test server issued for the bare, ungrouped number is what the later steps
        // type.
        val sent = server.lastSmsCode("13800138000")

        // Picks a code that surely differs from the sent one: 111111 if the sent code is 000000,
        // otherwise 000000.
        code.setText(if (sent == "000000") "111111" else "000000")
        idle()
        loginButton.performClick()
        assertTrue(toastShows("验证码错误"))
        assertFalse(UserAccountManger.isLogin())

        code.setText(sent)
        idle()
        assertTrue(loginButton.isEnabled)
        loginButton.performClick()
        assertTrue(toastShows("登录成功"))
        assertEquals("13800138000", UserAccountManger.user?.userTel)
        // The saved UserBean must carry a non-empty token; a missing object or a missing token
        // maps to an empty string and fails.
        assertNotEquals("", SPUtils.getObject(Const.SP_USER_INFO, UserBean::class.java)?.token ?: "")
        assertEquals(MainActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }
}
