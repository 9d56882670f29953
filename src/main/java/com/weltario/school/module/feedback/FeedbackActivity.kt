/*
 * Screen registered under ROUTE_PATH with the ARouter router. start navigates to it by that path,
 * getFragment gives the base activity a new FeedbackFragment, and onCreate adds the action bar
 * after the base setup has run.
 */
package com.weltario.school.module.feedback

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = FeedbackActivity.ROUTE_PATH)
class FeedbackActivity : BaseActivity() {
    companion object {
        const val ROUTE_PATH = "/app/FeedbackActivity"
        fun start(context: Context){
            ARouter.getInstance().build(ROUTE_PATH).navigation(context)
        }
    }
    override fun getFragment(): FeedbackFragment {
        return FeedbackFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setupActionBar()
    }
}
