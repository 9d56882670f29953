/*
 * Hosts the mock test screen: routes resolve to it by ROUTE_PATH, BaseActivity shows the fragment
 * from getFragment, and the action bar is set up after the base onCreate.
 */
package com.weltario.school.moduleexam.module.mocktest

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = MockTestActivity.ROUTE_PATH)
class MockTestActivity : BaseActivity() {

    override fun getFragment(): MockTestFragment {
        return MockTestFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }

    companion object {
        const val ROUTE_PATH = "/app/MockTestActivity"

        /**
         * Puts id in the "arg_id" string extra and navigates to ROUTE_PATH from the given context.
         */
        fun start(context: Context?, id: String) {
            ARouter.getInstance().build(ROUTE_PATH)
                    .withString("arg_id", id)
                    .navigation(context)
        }
    }
}
