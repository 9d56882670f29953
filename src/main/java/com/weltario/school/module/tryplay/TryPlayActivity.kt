/*
 * Opens the trial-play screen through an ARouter route, passing the video id under "arg_id", which
 * TryPlayFragment reads back from its arguments. The activity applies custom enter and exit
 * animations, switches the status bar to light mode and hosts a new TryPlayFragment.
 */
package com.weltario.school.module.tryplay

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.weltario.school.R
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.Mode
import com.lorvinix.basic.extensions.setStatusBarMode

@Route(path = TryPlayActivity.ROUTE_PATH)
class TryPlayActivity : BaseActivity() {

    companion object {
        const val ROUTE_PATH = "/app/TryPlayActivity"

        fun start(context: Context?, vid: String) {

            ARouter.getInstance()
                .build(ROUTE_PATH)
                .withString("arg_id", vid)
                .navigation(context)


        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set right after super.onCreate so that this entering transition replaces the default
        // one.
        overridePendingTransition(R.anim.anim_activity_in, R.anim.anim_activity_in)
        setStatusBarMode(Mode.LIGHT)

    }

    override fun finish() {
        super.finish()
        // Placed after super.finish() so the closing animation replaces the default one.
        overridePendingTransition(R.anim.anim_activity_out, R.anim.anim_activity_out)

    }

    override fun getFragment() = TryPlayFragment.newInstance()
}
