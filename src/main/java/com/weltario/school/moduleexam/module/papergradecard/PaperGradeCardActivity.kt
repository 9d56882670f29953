/*
 * Opens the paper grade card screen through ARouter under ROUTE_PATH. The exam id is passed as an
 * intent extra. The page content comes from PaperGradeCardFragment, supplied through getFragment,
 * and onCreate adds the action bar.
 */
package com.weltario.school.moduleexam.module.papergradecard

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = PaperGradeCardActivity.ROUTE_PATH)
class PaperGradeCardActivity : BaseActivity() {
    companion object {
        const val ROUTE_PATH = "/app/PaperGradeCardActivity"
        /**
         * The id goes in the "arg_exam_id" string extra, so any reader of the id must use that
         * exact key.
         */
        fun start(context: Context?, examId: String) {
            ARouter.getInstance().build(ROUTE_PATH)
                    .withString("arg_exam_id", examId)
                    .navigation(context)
        }
    }

    override fun getFragment(): PaperGradeCardFragment = PaperGradeCardFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }
}
