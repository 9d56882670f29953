/*
 * Hosts the error-feedback screen. The base activity shows the fragment returned by getFragment,
 * and onCreate sets up the action bar after the base setup runs. start opens the screen through
 * the router, passing a title and a question id.
 */
package com.weltario.school.moduleexam.module.errorfeedback

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = ErrorFeedbackActivity.ROUTE_PATH)
class ErrorFeedbackActivity : BaseActivity() {
    override fun getFragment() = ErrorFeedbackFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }

    companion object {

        const val ROUTE_PATH = "/app/ErrorFeedbackActivity"

        /**
         * The extra keys match the argument keys the fragment reads, so renaming one side breaks
         * the lookup.
         */
        fun start(context: Context?, title: String, questionId: String) {
            ARouter.getInstance().build(ROUTE_PATH)
                .withString("arg_title", title)
                .withString("arg_id", questionId)
                .navigation(context)
        }
    }
}
