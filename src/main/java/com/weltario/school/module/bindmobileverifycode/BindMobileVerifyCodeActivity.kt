/*
 * Hosts the verify-code step of binding a mobile number after WeChat sign-in. start routes here
 * through ARouter with the user entity attached via withObject, and the screen's content comes
 * from BindMobileVerifyCodeFragment.
 */
package com.weltario.school.module.bindmobileverifycode

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.weltario.school.wxapi.WXUserInfoEntity
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar
import com.lorvinix.basic.extensions.withObject

@Route(path = BindMobileVerifyCodeActivity.ROUTE_PATH)
class BindMobileVerifyCodeActivity : BaseActivity() {

    /**
     * Returns a new fragment each time, and sets no arguments on it in this method.
     */
    override fun getFragment(): BindMobileVerifyCodeFragment {
        return BindMobileVerifyCodeFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
        // A blank title leaves the action bar with no text.
        title = ""
    }

    companion object {
        const val ROUTE_PATH = "/app/BindMobileVerifyCodeActivity"

        fun start(context: Context?, data: WXUserInfoEntity) {
            ARouter.getInstance()
                .build(ROUTE_PATH)
                .withObject(data)
                .navigation(context)
        }
    }
}
