/*
 * Opens the exam history screen through an ARouter route and shows a HistoryListFragment as its
 * content, with a white status bar.
 */
package com.weltario.school.moduleexam.module.historylist

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.weltario.school.R
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setStatusBarColor

@Route(path = HistoryListActivity.ROUTE_PATH)
class HistoryListActivity : BaseActivity() {

    override fun getFragment(): HistoryListFragment {
        return HistoryListFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.colorWhite)
    }


    companion object {

        const val ROUTE_PATH = "/app/HistoryListActivity"

        /**
         *  id为课程id
         */
        fun start(context: Context?, id: String) {
            // Navigates by ROUTE_PATH, which reaches this activity through its @Route annotation;
            // the course id travels as the "arg_id" string extra, the key the fragments read.
            ARouter.getInstance().build(ROUTE_PATH)
                .withString("arg_id", id)
                .navigation(context)
        }
    }


}
