/*
 * Opens a screen that hosts DownloadCompleteFragment for one course and is reached through an
 * ARouter route. start carries the course id as a Long extra, and onCreate adds the action bar
 * after the base setup.
 */
package com.weltario.school.module.downloadcomplete

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = DownloadCompleteActivity.ROUTE_PATH)
class DownloadCompleteActivity : BaseActivity() {
    companion object {
        const val ROUTE_PATH = "/app/DownloadCompleteActivity"
        fun start(context: Context, courseId: Long) {
            ARouter.getInstance()
                .build(ROUTE_PATH)
                .withLong("arg_id", courseId)
                .navigation(context)
        }
    }

    override fun getFragment(): DownloadCompleteFragment {
        return DownloadCompleteFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }
}
