/*
 * Reaches the username login screen through the SMS login screen's link and logs in with a
 * password, first wrong and then right. A wrong password leaves the user logged out. The right one
 * sets the user, starts MainActivity and finishes both the username screen and the login screen it
 * was opened from.
 */
package com.weltario.school.module.loginbyusername

import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.weltario.school.host.AppTest
import com.weltario.school.module.login.LoginActivity
import com.weltario.school.module.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class LoginByUsernameActivityTest : AppTest() {

    @Test
    fun passwordLogin() {
        UserAccountManger.user = null
        val login = start(LoginActivity::class.java)
        login.findViewById<TextView>(R.id.tvUsernameLogin).performClick()
        val activity = startNext() as LoginByUsernameActivity
        val root = activity.findViewById<ViewGroup>(R.id.content).getChildAt(0) as ViewGroup
        // Username and password are taken as the second and third children of the content root, so
        // the test relies on their order in the layout.
        val username = root.getChildAt(1) as EditText
        val password = root.getChildAt(2) as EditText
        val button = activity.findViewById<TextView>(R.id.btnLogin)

        username.setText("student01")
        password.setText("654321")
        idle()
        button.performClick()
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == "用户名或密码错误" })
        assertFalse(UserAccountManger.isLogin())

        password.setText("123456")
        idle()
        button.performClick()
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == "登录成功" })
        assertEquals("student01", UserAccountManger.user?.username)
        assertEquals(MainActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
        // The earlier login screen must finish as well, not only the screen that did the login.
        assertTrue(login.isFinishing)
    }
}
