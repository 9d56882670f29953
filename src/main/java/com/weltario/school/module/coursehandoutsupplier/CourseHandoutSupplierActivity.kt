/*
 * Opens the supplier handout screen through an ARouter route and hosts
 * CourseHandoutSupplierFragment under an action bar.
 */
package com.weltario.school.module.coursehandoutsupplier

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = CourseHandoutSupplierActivity.ROUTE_PATH)
class CourseHandoutSupplierActivity : BaseActivity() {

    companion object {
        const val ROUTE_PATH = "/app/CourseHandoutSupplierActivity"

        fun start(context: Context?, id: Long, title: String, cover: String) {
            ARouter.getInstance().build(ROUTE_PATH)
                .withLong("arg_id", id)
                .withString("arg_title", title)
                .withString("arg_value", cover)
                .navigation(context)
        }
    }


    /**
     * A new fragment is built with no arguments each time the base activity asks.
     */
    override fun getFragment(): CourseHandoutSupplierFragment =
        CourseHandoutSupplierFragment.newInstance()


    override fun onCreate(savedInstanceState: Bundle?) {
        // setupActionBar runs after super.onCreate, so the base activity has finished its own
        // setup first.
        super.onCreate(savedInstanceState)
        setupActionBar()
    }
}
