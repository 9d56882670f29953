/*
 * Shows a screen that hosts CourseTrackListFragment and is reached through an ARouter route. start
 * navigates to ROUTE_PATH, the base activity takes its content from getFragment, and onCreate adds
 * the action bar after the base setup has run.
 */
package com.weltario.school.module.coursetrack

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = CourseTrackListActivity.ROUTE_PATH)
class CourseTrackListActivity : BaseActivity() {
    companion object {
        const val ROUTE_PATH = "/app/CourseTrackListActivity"
        fun start(context: Context) {
            ARouter.getInstance().build(ROUTE_PATH).navigation(context)
        }
    }

    override fun getFragment(): CourseTrackListFragment {
        return CourseTrackListFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }
}
