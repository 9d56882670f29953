/*
 * Hosts the paper question screen, which is registered with ARouter under ROUTE_PATH; it supplies
 * a PaperQuestionsFragment as its content and sets up the action bar after the base creation.
 */
package com.weltario.school.moduleexam.module.paperquestions

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = PaperQuestionsActivity.ROUTE_PATH)
class PaperQuestionsActivity : BaseActivity() {

    override fun getFragment(): PaperQuestionsFragment {
        return PaperQuestionsFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }

    companion object {
        /**
         * Passes the paper id as the string extra arg_id, so whatever reads it must use that same
         * key.
         */
        fun start(context: Context?, id: String) {
            ARouter.getInstance().build(ROUTE_PATH).withString("arg_id", id).navigation(context)
        }

        const val ROUTE_PATH = "/app/PaperQuestionsActivity"
    }
}
