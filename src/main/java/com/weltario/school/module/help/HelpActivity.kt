/*
 * Registers this screen under a router path and opens it through ARouter with no extras.
 * getFragment gives the base activity a fresh HelpFragment, and onCreate adds the action bar after
 * the base setup has run.
 */
package com.weltario.school.module.help

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = HelpActivity.ROUTE_PATH)
class HelpActivity : BaseActivity() {

    companion object {
        const val ROUTE_PATH = "/app/HelpActivity"

        fun start(context: Context) {
            ARouter.getInstance().build(ROUTE_PATH).navigation(context)
        }
    }

    override fun getFragment() = HelpFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }
}
