/*
 * Hosts the fragment from LiveListFragment.newInstance as a router-reachable screen and sets up
 * its action bar once the base onCreate has run.
 */
package com.weltario.school.module.livelist2

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = LiveListActivity.ROUTE_PATH)
class LiveListActivity : BaseActivity() {
    companion object {
        const val ROUTE_PATH = "/app/LiveListActivity2"
        fun start(context: Context) {
            // Navigates by the same constant the Route annotation uses, so the path cannot drift
            // between the two.
            ARouter.getInstance().build(ROUTE_PATH).navigation(context)
        }
    }

    /**
     * Builds a new fragment instance on each call.
     */
    override fun getFragment() = LiveListFragment.newInstance()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }
}
