/*
 * Opens the live-detail screen through ARouter at ROUTE_PATH, passing the chosen id as a string
 * extra under arg_id. The screen hosts the LiveDetailFragment returned by getFragment and uses a
 * dark status-bar mode.
 */
package com.weltario.school.module.livedetail

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.Mode
import com.lorvinix.basic.extensions.setStatusBarMode

@Route(path = LiveDetailActivity.ROUTE_PATH)
class LiveDetailActivity : BaseActivity() {

    companion object {
        const val ROUTE_PATH = "/app/LiveDetailActivity"

        /**
         * Whatever reads the id on the other side must use the same arg_id key.
         */
        fun start(context: Context?, id: String) {
            ARouter.getInstance()
                .build(ROUTE_PATH)
                .withString("arg_id", id)
                .navigation(context)
        }
    }

    override fun getFragment(): LiveDetailFragment {
        return LiveDetailFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarMode(Mode.DARK)
    }

}
