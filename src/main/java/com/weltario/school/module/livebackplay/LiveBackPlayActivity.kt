/*
 * Routable screen that shows LiveBackPlayFragment under a dark status bar. Callers open it through
 * start, which puts the schedule id under the "arg_id" extra, the same key the fragment reads from
 * its arguments.
 */
package com.weltario.school.module.livebackplay

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.Mode
import com.lorvinix.basic.extensions.setStatusBarMode

@Route(path = LiveBackPlayActivity.ROUTE_PATH)
class LiveBackPlayActivity : BaseActivity() {

    override fun getFragment() = LiveBackPlayFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarMode(Mode.DARK)
    }

    companion object {
        const val ROUTE_PATH = "/app/LiveBackPlayActivity"

        /**
         * The context is passed to ARouter navigation unchanged, and the schedule id travels only
         * as the "arg_id" string extra.
         */
        fun start(context: Context?, scheduleId: String) {
            ARouter.getInstance()
                .build(ROUTE_PATH)
                .withString("arg_id", scheduleId)
                .navigation(context)
        }
    }


}
