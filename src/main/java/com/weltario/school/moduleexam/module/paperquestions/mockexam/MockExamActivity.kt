/*
 * Screen that hosts MockExamFragment through BaseActivity's getFragment hook and sets up the
 * action bar after the base onCreate.
 */
package com.weltario.school.moduleexam.module.paperquestions.mockexam

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = MockExamActivity.ROUTE_PATH)
class MockExamActivity : BaseActivity() {
    override fun getFragment(): MockExamFragment = MockExamFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }

    companion object {
        const val ROUTE_PATH = "/app/MockExamKaoShiActivity"

        /**
         * Opens the screen through ARouter by its annotated path and passes id as the "arg_id"
         * string extra.
         */
        fun start(context: Context?, id: String) {
            ARouter.getInstance().build(MockExamActivity.ROUTE_PATH)
                .withString("arg_id", id)
                .navigation(context)
        }
    }
}
