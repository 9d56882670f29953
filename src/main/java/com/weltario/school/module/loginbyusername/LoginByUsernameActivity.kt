/*
 * Hosts the username-and-password login screen. The activity is registered under a router path so
 * other code can open it through start, and it hands its base class a new login fragment to show.
 * It also clears the action bar title.
 */
package com.weltario.school.module.loginbyusername

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = LoginByUsernameActivity.ROUTE_PATH)
class LoginByUsernameActivity : BaseActivity() {
    companion object {
        const val ROUTE_PATH = "/app/LoginByUsernameActivity"

        /**
         * Navigation goes through the router by path, so ROUTE_PATH must stay equal to the value
         * in the Route annotation.
         */
        fun start(context: Context) {
            ARouter.getInstance().build(ROUTE_PATH).navigation(context)
        }
    }

    override fun getFragment(): LoginByUsernameFragment {
        return LoginByUsernameFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
        // The empty string keeps any screen name out of the action bar.
        title = ""
    }

}
