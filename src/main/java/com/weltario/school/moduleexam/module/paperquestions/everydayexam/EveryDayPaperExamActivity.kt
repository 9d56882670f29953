/*
 * Hosts a screen whose content is the fragment returned by getFragment(), and is registered with
 * ARouter at ROUTE_PATH; start() is the entry point that builds the route and passes the paper id
 * as the "arg_id" string extra.
 */
package com.weltario.school.moduleexam.module.paperquestions.everydayexam

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = EveryDayPaperExamActivity.ROUTE_PATH)
class EveryDayPaperExamActivity : BaseActivity() {
    companion object {
        const val ROUTE_PATH = "/app/EveryDayPaperExamActivity"

        fun start(context: Context?, paperId: String) {
            // The "arg_id" key must match the key the receiving side reads, or the paper id is
            // lost.
            ARouter.getInstance().build(ROUTE_PATH).withString("arg_id", paperId).navigation(context)
        }
    }

    override fun getFragment(): EveryDayPaperExamFragment = EveryDayPaperExamFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }
}
