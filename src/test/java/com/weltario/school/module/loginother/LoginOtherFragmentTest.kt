package com.weltario.school.module.loginother

import android.view.View
import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.weltario.school.host.AppTest
import com.weltario.school.module.login.LoginActivity
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class LoginOtherFragmentTest : AppTest() {

    @Test
    fun theLoginScreenHostsOneKeyLoginWhichHandlesTheCarriersError() {
        UserAccountManger.user = null
        val login = start(LoginActivity::class.java)
        // one-key login: the carrier SDK answers an error, the user stays on the login screen
        login.findViewById<View>(R.id.tvLoginByMobile).performClick()
        idle()
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
