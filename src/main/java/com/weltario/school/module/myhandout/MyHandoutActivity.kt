/*
 * Activity registered with ARouter under ROUTE_PATH that hosts MyHandoutFragment through
 * BaseActivity.getFragment and sets up the action bar. start navigates by the same constant, so
 * the route annotation and the launcher always agree.
 */
package com.weltario.school.module.myhandout

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = MyHandoutActivity.ROUTE_PATH)
class MyHandoutActivity : BaseActivity() {

    override fun getFragment(): MyHandoutFragment = MyHandoutFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }

    companion object {
        const val ROUTE_PATH = "/app/MyHandoutActivity"

        fun start(context: Context) {
            ARouter.getInstance().build(ROUTE_PATH).navigation(context)
        }
    }
}
