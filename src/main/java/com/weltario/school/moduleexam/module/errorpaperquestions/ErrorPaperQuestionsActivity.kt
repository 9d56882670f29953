/*
 * Registers this screen under its router path and opens it through ARouter with the given id as
 * the string extra "arg_id". The screen's content is the ErrorPaperQuestionsFragment returned by
 * getFragment, and the action bar is set up after the base onCreate has run.
 */
package com.weltario.school.moduleexam.module.errorpaperquestions

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = ErrorPaperQuestionsActivity.ROUTE_PATH)
class ErrorPaperQuestionsActivity : BaseActivity() {

    companion object {

        /*跳转路由*/
        const val ROUTE_PATH = "/app/ErrorPaperQuestionsActivity"

        fun start(context: Context?, id: String) {
            ARouter.getInstance().build(ROUTE_PATH)
                    .withString("arg_id", id)
                    .navigation(context)
        }
    }

    override fun getFragment(): ErrorPaperQuestionsFragment {
        return ErrorPaperQuestionsFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }
}
