/*
 * Registers a router-reachable screen that hosts a CollectionPaperQuestionsFragment under an
 * action bar; callers open it through start, which passes the given id as a string extra.
 */
package com.weltario.school.moduleexam.module.collectionpaperquestions

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

//整套试卷收藏题
@Route(path = CollectionPaperQuestionsActivity.ROUTE_PATH)
class CollectionPaperQuestionsActivity : BaseActivity() {

    companion object {
        const val ROUTE_PATH = "/app/CollectionPaperQuestionsActivity"

        /**
         * Builds the route and adds id under the key "arg_id", so whatever reads it must use that
         * exact key; navigation runs from the passed context, which may be null.
         */
        fun start(context: Context?, id: String) {
            ARouter.getInstance()
                .build(ROUTE_PATH)
                .withString("arg_id", id)
                .navigation(context)
        }

    }

    override fun getFragment(): CollectionPaperQuestionsFragment {
        return CollectionPaperQuestionsFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }

}
