/*
 * Opens a daily-practice screen through ARouter with no extras. The screen's content is the
 * EveryDayFragment returned by getFragment, and the status bar is set to the white colour resource
 * after the base onCreate has run.
 */
package com.weltario.school.moduleexam.module.everyday

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.weltario.school.R
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setStatusBarColor

@Route(path = EveryDayActivity.ROUTE_PATH)
class EveryDayActivity : BaseActivity() {

    companion object {

        /*跳转路由*/
        const val ROUTE_PATH = "/app/EveryDayActivity"

        fun start(context: Context?) {
            ARouter.getInstance().build(ROUTE_PATH).navigation(context)
        }
    }

    override fun getFragment(): EveryDayFragment {
        return EveryDayFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This passes a colour resource id, not a resolved colour value.
        setStatusBarColor(R.color.colorWhite)
    }
}
