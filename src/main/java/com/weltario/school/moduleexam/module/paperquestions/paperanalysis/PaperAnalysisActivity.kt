/*
 * Screen that hosts PaperAnalysisFragment through BaseActivity's getFragment hook and sets up the
 * action bar after the base onCreate. Callers reach it through ARouter by its path.
 */
package com.weltario.school.moduleexam.module.paperquestions.paperanalysis

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = PaperAnalysisActivity.ROUTE_PATH)
class PaperAnalysisActivity : BaseActivity() {
    override fun getFragment(): PaperAnalysisFragment = PaperAnalysisFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }

    companion object {
        const val ROUTE_PATH = "/app/PaperAnalysisActivity"

        /**
         * questionId defaults to an empty string and travels as the "arg_id" string extra, the
         * same key MockExamActivity.start uses.
         */
        fun start(context: Context?, questionId: String = "") {
            ARouter.getInstance().build(ROUTE_PATH)
                .withString("arg_id", questionId)
                .navigation(context)
        }
    }
}
