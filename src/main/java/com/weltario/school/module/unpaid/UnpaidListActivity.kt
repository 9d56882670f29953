/*
 * Screen registered with ARouter under ROUTE_PATH that hosts UnpadiListFragment, created through
 * getFragment, and sets up its action bar after the base onCreate.
 */
package com.weltario.school.module.unpaid

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = UnpaidListActivity.ROUTE_PATH)
class UnpaidListActivity : BaseActivity() {

    companion object {

        const val ROUTE_PATH = "/app/UnpaidListActivity"

        fun start(context: Context) {
            ARouter.getInstance().build(ROUTE_PATH).navigation(context)
        }

    }

    override fun getFragment(): UnpadiListFragment {
        return UnpadiListFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }
}
