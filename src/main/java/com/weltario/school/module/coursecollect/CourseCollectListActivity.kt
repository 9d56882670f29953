/*
 * Hosts the course collection screen: getFragment hands BaseActivity a fresh
 * CourseCollectListFragment, and the action bar is set up after the base onCreate has run.
 */
package com.weltario.school.module.coursecollect

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

/**
 * 我的收藏
 */
@Route(path = CourseCollectListActivity.ROUTE_PATH)
class CourseCollectListActivity:BaseActivity(){

    companion object{
        const val ROUTE_PATH = "/app/CourseCollectListActivity"

        /**
         * Navigates by route path through ARouter with no extras, since the list screen takes no
         * arguments.
         */
        fun start(context: Context){
            ARouter.getInstance().build(ROUTE_PATH).navigation(context)
        }
    }

    override fun getFragment(): CourseCollectListFragment = CourseCollectListFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }
}
