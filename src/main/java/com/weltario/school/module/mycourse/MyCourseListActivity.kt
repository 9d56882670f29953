/*
 * Screen reached through the ARouter path ROUTE_PATH. It hosts the course list fragment and sets
 * up an action bar once the base activity has been created.
 */
package com.weltario.school.module.mycourse

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = MyCourseListActivity.ROUTE_PATH)
class MyCourseListActivity : BaseActivity() {
    override fun getFragment(): MyCourseListFragment {
        return MyCourseListFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }

    companion object {
        const val ROUTE_PATH = "/app/MyCourseListActivity"

        fun start(context: Context) {
            ARouter.getInstance().build(ROUTE_PATH).navigation(context)
        }
    }
}
