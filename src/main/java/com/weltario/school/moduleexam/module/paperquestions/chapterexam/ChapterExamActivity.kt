/*
 * Registers a routed screen whose content is the ChapterExamFragment returned by getFragment, and
 * adds an action bar after the base onCreate has run.
 */
package com.weltario.school.moduleexam.module.paperquestions.chapterexam

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = ChapterExamActivity.ROUTE_PATH)
class ChapterExamActivity : BaseActivity() {
    override fun getFragment(): ChapterExamFragment {
        return ChapterExamFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }

    companion object {
        const val ROUTE_PATH = "/app/ChapterExamActivity"
        /**
         * Passes verseId under arg_pid, knowledgeId under arg_id and isRedo under arg_bool, so the
         * receiving side must read these same keys; isRedo is false unless the caller sets it.
         */
        fun start(context: Context, verseId: String, knowledgeId: String, isRedo: Boolean = false) {
            ARouter.getInstance()
                .build(ROUTE_PATH)
                .withString("arg_pid", verseId)
                .withString("arg_id", knowledgeId)
                .withBoolean("arg_bool", isRedo)
                .navigation(context)
        }
    }
}
