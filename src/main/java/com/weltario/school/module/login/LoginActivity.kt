/*
 * Hosts the login screen, reached through the router path, with LoginFragment as its content and
 * an empty action-bar title.
 */
package com.weltario.school.module.login

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = LoginActivity.ROUTE_PATH)
class LoginActivity : BaseActivity() {

    companion object {
        const val ROUTE_PATH = "/app/LoginActivity"
        fun start(context: Context) {
            ARouter.getInstance().build(ROUTE_PATH).navigation(context)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
        title = ""
    }

    override fun getFragment(): LoginFragment {
        return LoginFragment.newInstance()
    }
}
