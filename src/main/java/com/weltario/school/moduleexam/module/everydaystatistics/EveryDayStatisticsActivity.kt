/*
 * Declares a route-addressable screen that hosts EveryDayStatisticsFragment and gives it a white
 * status bar.
 */
package com.weltario.school.moduleexam.module.everydaystatistics

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.weltario.school.R
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setStatusBarColor

@Route(path = EveryDayStatisticsActivity.ROUTE_PATH)
class EveryDayStatisticsActivity : BaseActivity() {

    companion object {
        const val ROUTE_PATH = "/app/EveryDayStatisticsActivity"

        fun start(context: Context) {
            ARouter.getInstance().build(ROUTE_PATH).navigation(context)
        }
    }

    /**
     * Each call builds a new fragment instance.
     */
    override fun getFragment(): EveryDayStatisticsFragment {
        return EveryDayStatisticsFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.colorWhite)
    }
}
