/*
 * A routed screen that supplies AboutFragment through getFragment and sets up the action bar after
 * the base onCreate has run.
 */
package com.weltario.school.module.about

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

/**
 * @description : 关于
 */
@Route(path = AboutActivity.ROUTE_PATH)
class AboutActivity : BaseActivity() {

    companion object {
        const val ROUTE_PATH = "/app/AboutActivity"
        fun start(context: Context) {
            ARouter.getInstance().build(ROUTE_PATH).navigation(context)
        }
    }

    override fun getFragment(): AboutFragment {
        return AboutFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }

}
