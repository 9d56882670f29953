/*
 * Opens the exam paper detail screen through the router with the paper id, and shows the action
 * bar once the base class's creation has run.
 */
package com.weltario.school.moduleexam.module.paperinfo

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = PaperInfoActivity.ROUTE_PATH)
class PaperInfoActivity : BaseActivity() {

    companion object {
        const val ROUTE_PATH = "/app/PaperInfoActivity"               // 试卷详情
        /**
         * Builds the same path as ROUTE_PATH, and puts the id under "arg_id", which is the key the
         * fragment reads its id from.
         */
        fun start(context: Context?, id: String) {
            ARouter.getInstance().build("/app/PaperInfoActivity")
                .withString("arg_id", id)
                .navigation(context)
        }
    }

    override fun getFragment(): PaperInfoFragment = PaperInfoFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()

    }
}
