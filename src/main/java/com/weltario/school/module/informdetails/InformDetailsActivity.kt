/*
 * Opens a notice detail screen through ARouter and passes the notice id as the long extra arg_id,
 * the key InformDetailsFragment reads from its arguments. The activity only supplies that fragment
 * and sets up the action bar.
 */
package com.weltario.school.module.informdetails

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = InformDetailsActivity.ROUTE_PATH)
class InformDetailsActivity : BaseActivity() {

    companion object {
        const val ROUTE_PATH = "/app/InformDetailsActivity"

        fun start(context: Context, id: Long) {
            ARouter.getInstance().build(ROUTE_PATH).withLong("arg_id", id).navigation(context)
        }
    }

    override fun getFragment() = InformDetailsFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }
}
