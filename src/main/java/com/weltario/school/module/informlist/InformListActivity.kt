/*
 * Screen that hosts the notice list fragment, reachable through its router path, and adds an
 * action bar after the base activity is created.
 */
package com.weltario.school.module.informlist

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = InformListActivity.ROUTE_PATH)
class InformListActivity : BaseActivity() {

    companion object {
        const val ROUTE_PATH = "/app/InformListActivity"
        fun start(context: Context?) {
            ARouter.getInstance()
                    .build(ROUTE_PATH)
                    .navigation(context)
        }
    }

    /**
     * The base activity takes the fragment from here; each call builds a new instance.
     */
    override fun getFragment(): InformListFragment {
        return InformListFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }
}
