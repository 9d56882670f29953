/*
 * Screen that shows ChapterExamCardFragment under an action bar and is opened through ARouter by
 * its route path. start builds that navigation with two string extras.
 */
package com.weltario.school.moduleexam.module.paperquestions.chapterexam.answercard

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = ChapterExamCardActivity.ROUTE_PATH)
class ChapterExamCardActivity : BaseActivity() {

    override fun getFragment(): ChapterExamCardFragment = ChapterExamCardFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }


    companion object {
        const val ROUTE_PATH = "/app/ChapterExamCardActivity"
        /**
         * verseId travels under "arg_pid" and knowledgeId under "arg_id". getFragment creates the
         * fragment with newInstance() and passes neither value to it.
         */
        fun start(context: Context?, verseId: String, knowledgeId: String) {
            ARouter.getInstance().build(ROUTE_PATH)
                    .withString("arg_pid", verseId)
                    .withString("arg_id", knowledgeId)
                    .navigation(context)
        }
    }
}
