/*
 * Hosts BindMobileFragment as a screen reached through an ARouter route. Callers use start, which
 * builds a postcard for ROUTE_PATH, attaches the WXUserInfoEntity through withObject and then
 * navigates.
 */
package com.weltario.school.module.bindmobile

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.weltario.school.wxapi.WXUserInfoEntity
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar
import com.lorvinix.basic.extensions.withObject

@Route(path = BindMobileActivity.ROUTE_PATH)
class BindMobileActivity : BaseActivity() {

    override fun getFragment(): BindMobileFragment = BindMobileFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
        // An empty string clears any title the action bar would otherwise show for this screen.
        title = ""
    }

    companion object {
        const val ROUTE_PATH = "/app/BindMobileActivity"

        /**
         * The context may be null and is handed to navigation unchanged.
         */
        fun start(context: Context?, data: WXUserInfoEntity) {
            val postcard = ARouter.getInstance().build(ROUTE_PATH)
            postcard.withObject(data).navigation(context)
        }
    }
}
