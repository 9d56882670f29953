/*
 * Checks that a user call answered with an expired session logs the user out. The stored user info
 * is cleared, a toast asks the user to log in again, LoginActivity is started and the calling
 * screen finishes.
 */
package com.weltario.school.net

import com.weltario.school.common.Const
import com.weltario.school.common.UserAccountManger
import com.weltario.school.host.AppTest
import com.weltario.school.module.login.LoginActivity
import com.weltario.school.module.informlist.InformListActivity
import com.lorvinix.basic.bean.UserBean
import com.lorvinix.basic.utils.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class ResponseInterceptorTest : AppTest() {

    @Test
    fun expiredSessionLogsOutToLogin() {
        login()
        server.expireTokens()
        // The notice list is a user call: its reply says the session is gone.
        val notices = start(InformListActivity::class.java)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The logout and the started activity are waited for together, because both follow the
        // notice list's call.
        assertTrue(waitUntil { !UserAccountManger.isLogin() && app.peekNextStartedActivity() != null })
        assertNull(SPUtils.getObject(Const.SP_USER_INFO, UserBean::class.java))
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == "登录已失效，请重新登录" })
        // Unlike peekNextStartedActivity above, nextStartedActivity also removes the intent from
        // the queue.
        assertEquals(LoginActivity::class.java.name, app.nextStartedActivity.component?.className)
        assertTrue(notices.isFinishing)
    }
}
