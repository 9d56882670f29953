/*
 * Screen that hosts the study-history list: getFragment supplies a new StudyHistoryListFragment,
 * onCreate adds the action bar, and start opens the screen through ARouter by its route path.
 */
package com.weltario.school.module.studyhistory

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = StudyHistoryListActivity.ROUTE_PATH)
class StudyHistoryListActivity : BaseActivity() {

    override fun getFragment(): StudyHistoryListFragment {
        return StudyHistoryListFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }

    companion object {
        /** 路由地址*/
        const val ROUTE_PATH = "/app/StudyHistoryListActivity"

        /**  启动*/
        fun start(context: Context) {
            // Navigation finds this activity only while ROUTE_PATH matches the Route annotation on
            // the class.
            ARouter.getInstance().build(ROUTE_PATH).navigation(context)
        }
    }
}
