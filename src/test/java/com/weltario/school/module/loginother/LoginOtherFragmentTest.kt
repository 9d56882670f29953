/*
 * Covers two of the login screen's other ways in: one-key mobile login when the carrier SDK
 * answers an error, and WeChat login for a user the server does not know. weChatAnswers fakes
 * WeChat's reply through the OpenSDK channel so that the app's WXEntryActivity is started with it.
 * It is called after the WeChat button is tapped. The new-user flow then runs through
 * BindMobileActivity and BindMobileVerifyCodeActivity to a registered user and MainActivity.
 */
package com.weltario.school.module.loginother

import android.content.ContextWrapper
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.weltario.school.host.AppTest
import com.weltario.school.module.bindmobile.BindMobileActivity
import com.weltario.school.module.bindmobileverifycode.BindMobileVerifyCodeActivity
import com.weltario.school.module.login.LoginActivity
import com.weltario.school.module.main.MainActivity
import com.weltario.school.wxapi.WXEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * WeChat's answer to the app's SendAuth request (transaction "login") with an auth [code], sent over the
 * OpenSDK's own channel as the WeChat app sends it, to the app's WXEntryActivity, which is then started.
 */
internal fun AppTest.weChatAnswers(code: String) {
    // app.wxApiUrl is pointed at the test server before the reply is delivered.
    System.setProperty("app.wxApiUrl", AppTest.server.baseUrl())
    val app = RuntimeEnvironment.getApplication()
    val resp = SendAuth.Resp().apply { this.code = code; transaction = "login"; errCode = BaseResp.ErrCode.ERR_OK }
    // The wrapped context reports WeChat's package name, so the message is sent as if from the
    // WeChat app.
    MMessageActV2.send(object : ContextWrapper(app) { override fun getPackageName() = "com.tencent.mm" }, MMessageActV2.Args().apply {
        targetPkgName = app.packageName
        content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID"
        // The serialised SendAuth.Resp goes into the bundle together with a wx_token_key entry.
        bundle = Bundle().also { resp.toBundle(it); it.putString("wx_token_key", "com.tencent.mm.openapi.token") }
    })
    // Peeking leaves the intent queued, so startNext can then launch WXEntryActivity from it.
    assertEquals(WXEntryActivity::class.java.name, shadowOf(app).peekNextStartedActivity()?.component?.className)
    startNext()
}

class LoginOtherFragmentTest : AppTest() {

    /**
     * Peeks rather than pops, so polling inside waitUntil does not use up the intent that
     * startNext later launches.
     */
    private fun next() = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.component?.className

    /**
     * Depth-first search for the first EditText under a view. An EditText is returned as is, a
     * group yields the first match among its children in order, and anything else gives null.
     */
    private fun editText(v: View): EditText? = v as? EditText
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { editText(g.getChildAt(it)) } }

    @Test
    fun theLoginScreenHostsOneKeyLoginWhichHandlesTheCarriersError() {
        UserAccountManger.user = null
        val login = start(LoginActivity::class.java)
        // one-key login: the carrier SDK answers an error, the user stays on the login screen
        login.findViewById<View>(R.id.tvLoginByMobile).performClick()
        idle()
        // Popping the next started activity and finding none shows the error kept the user on the
        // login screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun weChatLoginOfANewUserBindsAMobileAndRegisters() {
        UserAccountManger.user = null
        val login = start(LoginActivity::class.java)
        login.findViewById<View>(R.id.tvWxLogin).performClick()
        weChatAnswers("wx-code-new")
        // no user has this WeChat yet: the server answers code 100 and the app asks for a mobile number
        assertTrue(waitUntil { next() == BindMobileActivity::class.java.name })
        val bind = startNext()!!
        // The number goes into the first EditText found in the bind screen's window.
        editText(bind.window.decorView)!!.setText("13600136000")
        idle()
        bind.findViewById<View>(R.id.btnGetCode).performClick()
        assertTrue(waitUntil { next() == BindMobileVerifyCodeActivity::class.java.name })
        val verify = startNext()!!
        // Only the code is typed and no button is clicked; the test then waits for the user to be
        // set.
        editText(verify.window.decorView)!!.setText(server.lastSmsCode("13600136000"))
        assertTrue(waitUntil { UserAccountManger.user != null })
        assertEquals("13600136000", UserAccountManger.user!!.userTel)
        // The openid is the one the server gives for the code wx-code-new.
        assertEquals("o-wx-new", UserAccountManger.user!!.openid)
        assertEquals(MainActivity::class.java.name, next())
        assertTrue(verify.isFinishing)
    }
}
