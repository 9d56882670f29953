/*
 * Shows PaperExamFragment on the screen registered under ROUTE_PATH and sets up the action bar
 * after super.onCreate. The companion's start opens this screen through ARouter.
 */
package com.weltario.school.moduleexam.module.paperquestions.paperexam

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = PaperExamActivity.ROUTE_PATH)
class PaperExamActivity : BaseActivity() {
    override fun getFragment(): PaperExamFragment {
        return PaperExamFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }

    companion object {
        const val ROUTE_PATH = "/app/PaperExamActivity"
        /**
         * The paper id and the exam id are sent as the string extras "arg_id" and "arg_exam_id",
         * and the target is found by ROUTE_PATH alone.
         */
        fun start(context: Context?, id: String, examId: String) {
            ARouter.getInstance()
                    .build(ROUTE_PATH)
                    .withString("arg_id", id)
                    .withString("arg_exam_id", examId)
                    .navigation(context)
        }
    }
}
