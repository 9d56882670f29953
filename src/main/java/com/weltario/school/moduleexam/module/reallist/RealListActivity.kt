/*
 * Hosts the real-exam paper list as a routed screen; callers reach it through ARouter at
 * ROUTE_PATH, and the list itself is the RealListFragment returned by getFragment().
 */
package com.weltario.school.moduleexam.module.reallist

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = RealListActivity.ROUTE_PATH)
class RealListActivity : BaseActivity() {
    companion object {
        const val ROUTE_PATH = "/app/RealListActivity"
        /**
         * Puts the id under the key "arg_id", which is the same key RealListFragment reads from
         * its own arguments.
         */
        fun start(context: Context?,id:String) {
            ARouter.getInstance().build(ROUTE_PATH)
                    .withString("arg_id",id)
                    .navigation(context)
        }
    }

    override fun getFragment() = RealListFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }
}
