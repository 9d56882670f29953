/*
 * Opens the course handout screen through ARouter with the course id, title and cover as extras,
 * and hosts the handout list fragment under an action bar.
 */
package com.weltario.school.module.coursehandout

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = CourseHandoutActivity.ROUTE_PATH)
class CourseHandoutActivity : BaseActivity() {

    companion object {

        const val ROUTE_PATH = "/app/CourseHandoutActivity"

        /**
         * The keys arg_id, arg_title and arg_value are the ones CourseHandoutFragment reads;
         * renaming one side alone leaves the fragment with its defaults of 0 and empty strings.
         */
        fun start(context: Context?, id: Long, title: String, cover: String) {
            ARouter.getInstance().build(ROUTE_PATH)
                    .withLong("arg_id", id)
                    .withString("arg_title", title)
                    .withString("arg_value", cover)
                    .navigation(context)
        }

    }

    override fun getFragment() = CourseHandoutFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }

}
