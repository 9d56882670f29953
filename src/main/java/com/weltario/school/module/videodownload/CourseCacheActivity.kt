/*
 * Hosts the course cache screen by supplying CourseCacheFragment as its content and setting up the
 * action bar once created; other code opens it through ARouter with ROUTE_PATH.
 */
package com.weltario.school.module.videodownload

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = CourseCacheActivity.ROUTE_PATH)
class CourseCacheActivity : BaseActivity() {

    override fun getFragment(): CourseCacheFragment {
        return CourseCacheFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }

    companion object {
        const val ROUTE_PATH = "/app/CourseCacheActivity"
        /**
         * Builds a router request for ROUTE_PATH and navigates with the given context, which may
         * be null.
         */
        fun start(context: Context?) {
            ARouter.getInstance().build(ROUTE_PATH)
                .navigation(context)
        }
    }
}
