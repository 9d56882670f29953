/*
 * Opens the mock exam result screen through its ARouter path, passing the exam id as the string
 * extra arg_exam_id, and hosts the fragment returned by getFragment; the action bar is set up once
 * the base onCreate has run.
 */
package com.weltario.school.moduleexam.module.papergradecardmock

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = PaperGradeCardMockActivity.ROUTE_PATH)
class PaperGradeCardMockActivity : BaseActivity() {

    companion object {
        const val ROUTE_PATH = "/app/PaperGradeCardMockActivity"

        fun start(context: Context?, examId: String) {

            ARouter.getInstance().build(ROUTE_PATH)
                .withString("arg_exam_id", examId)
                .navigation(context)
        }
    }

    override fun getFragment(): PaperGradeCardMockFragment {
        return PaperGradeCardMockFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after super.onCreate, so the base activity has finished its own setup first.
        setupActionBar()
    }
}
