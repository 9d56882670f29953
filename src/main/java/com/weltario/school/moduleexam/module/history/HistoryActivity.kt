/*
 * Opens the exam history screen: callers reach it through ARouter with the path below, the base
 * class shows the HistoryFragment returned by getFragment, and the action bar is set up once the
 * base onCreate has run.
 */
package com.weltario.school.moduleexam.module.history

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = HistoryActivity.ROUTE_PATH)
class HistoryActivity : BaseActivity() {

    companion object {
        const val ROUTE_PATH = "/app/HistoryActivity"

        fun start(context: Context) {
            ARouter.getInstance().build(ROUTE_PATH).navigation(context)
        }
    }


    override fun getFragment(): HistoryFragment {
        return HistoryFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }

}
