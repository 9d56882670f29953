/*
 * Registers a router-reachable mistakes screen that hosts an ErrorFragment under an action bar;
 * start navigates to it without extras, so this route passes the fragment no arguments.
 */
package com.weltario.school.moduleexam.module.error

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

//错题Activity
@Route(path = ErrorActivity.ROUTE_PATH)
class ErrorActivity : BaseActivity() {


    companion object {
        const val ROUTE_PATH = "/app/ErrorActivity"

        fun start(context: Context?) {
            ARouter.getInstance()
                .build(ROUTE_PATH)
                .navigation(context)
        }
    }

    /**
     * Builds a fresh fragment each time the base class asks for one.
     */
    override fun getFragment(): ErrorFragment {
        return ErrorFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }

}
