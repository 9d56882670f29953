/*
 * Hosts the daily-practice grade card screen. Its content comes from the
 * PaperGradeCardEveryDayFragment that getFragment returns, and onCreate adds the action bar only
 * after the base class has done its own setup.
 */
package com.weltario.school.moduleexam.module.papergradecardeveryday

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = PaperGradeCardEveryDayActivity.ROUTE_PATH)
class PaperGradeCardEveryDayActivity : BaseActivity() {
    override fun getFragment(): PaperGradeCardEveryDayFragment {
        return PaperGradeCardEveryDayFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }

    companion object {
        const val ROUTE_PATH = "/app/PaperGradeCardEveryDayActivity"

        /**
         * Navigates by route path rather than by class, and passes the paper id under arg_id, the
         * key the fragment reads back.
         */
        fun start(context: Context?, paperId: String) {
            ARouter.getInstance().build(ROUTE_PATH)
                .withString("arg_id", paperId)
                .navigation(context)
        }
    }
}
