/*
 * Screen that hosts the collected small-video list: getFragment supplies a new
 * SmallVideoCollectListFragment, onCreate adds the action bar, and start opens the screen through
 * ARouter by its route path.
 */
package com.weltario.school.module.smallvidoecollect

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = SmallVideoCollectListActivity.ROUTE_PATH)
class SmallVideoCollectListActivity : BaseActivity() {

    override fun getFragment(): SmallVideoCollectListFragment {
        return SmallVideoCollectListFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }

    companion object {
        /**
         * Both the Route annotation and start use this value, so they must keep the same string
         * for navigation to find this activity.
         */
        const val ROUTE_PATH = "/app/SmallVideoCollectListActivity"

        /**  启动*/
        fun start(context: Context) {
            ARouter.getInstance().build(ROUTE_PATH).navigation(context)
        }
    }
}
