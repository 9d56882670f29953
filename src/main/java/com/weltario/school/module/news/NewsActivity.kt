/*
 * Hosts the news screen: ARouter opens it by its route path with no extras, the base activity
 * shows the NewsFragment from getFragment, and onCreate adds the action bar after the base setup.
 */
package com.weltario.school.module.news

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = NewsActivity.ROUTE_PATH)
class NewsActivity : BaseActivity() {
    override fun getFragment(): NewsFragment {
        return NewsFragment.newInstance()
    }

    companion object {
        const val ROUTE_PATH = "/app/NewsActivity"
        fun start(context: Context) {
            ARouter.getInstance().build(ROUTE_PATH).navigation(context)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }
}
