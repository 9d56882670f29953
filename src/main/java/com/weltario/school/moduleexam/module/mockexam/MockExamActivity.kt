/*
 * Routed host screen for the mock exam summary, with getFragment supplying a fresh
 * MockExamFragment. Other screens open it through start, which navigates by route path and carries
 * the course id.
 */
package com.weltario.school.moduleexam.module.mockexam

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = MockExamActivity.ROUTE_PATH)
class MockExamActivity : BaseActivity() {

    /**
     * A new fragment instance is built on each call, so callers should call it once.
     */
    override fun getFragment(): MockExamFragment = MockExamFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }

    companion object {
        const val ROUTE_PATH = "/app/MockExamActivity"

        /**
         * Puts the id under "arg_id", the key MockExamFragment reads from its arguments. A null
         * context is passed straight to ARouter's navigation.
         */
        fun start(context: Context?, id: String) {
            ARouter.getInstance()
                .build(ROUTE_PATH)
                .withString("arg_id", id)
                .navigation(context)
        }
    }
}
