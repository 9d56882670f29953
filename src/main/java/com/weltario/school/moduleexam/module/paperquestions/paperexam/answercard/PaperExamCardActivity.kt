/*
 * Hosts PaperExamCardFragment in an activity reached through the ARouter path ROUTE_PATH, and adds
 * the action bar once the base onCreate has run. start navigates there with the question-set type
 * as the "arg_type" string extra, which is "real" when the caller omits it.
 */
package com.weltario.school.moduleexam.module.paperquestions.paperexam.answercard

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = PaperExamCardActivity.ROUTE_PATH)
class PaperExamCardActivity : BaseActivity() {
    /**
     * The fragment is created without arguments, so the arg_type extra is not passed to it here.
     */
    override fun getFragment() = PaperExamCardFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }
    companion object {
        const val ROUTE_PATH: String = "/app/PaperExamCardActivity"

        /**
         *  @param type 题目集类型
         */
        fun start(context: Context?, type: String = "real") {
            ARouter.getInstance()
                    .build(ROUTE_PATH)
                    .withString("arg_type", type)
                    .navigation(context)
        }
    }
}
