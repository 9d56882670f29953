/*
 * Hosts the live list screen, with the base activity showing a LiveListFragment as its content,
 * and makes it reachable through an ARouter route.
 */
package com.weltario.school.module.livelist

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = LiveListActivity.ROUTE_PATH)
class LiveListActivity : BaseActivity() {
    companion object {
        const val ROUTE_PATH = "/app/LiveListActivity"
        fun start(context: Context) {
            // Navigates by ROUTE_PATH, which must match the @Route annotation above for ARouter to
            // find this activity.
            ARouter.getInstance().build(ROUTE_PATH).navigation(context)
        }
    }

    override fun getFragment() = LiveListFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }
}
