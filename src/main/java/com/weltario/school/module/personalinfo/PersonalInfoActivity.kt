/*
 * Screen entry point for personal info, registered with ARouter under ROUTE_PATH and handing
 * BaseActivity a PersonalInfoFragment through getFragment.
 */
package com.weltario.school.module.personalinfo

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = PersonalInfoActivity.ROUTE_PATH)
class PersonalInfoActivity : BaseActivity() {
    companion object {
        fun start(context: Context) {
            ARouter.getInstance().build(ROUTE_PATH).navigation(context)
        }

        const val ROUTE_PATH = "/app/PersonalInfoActivity"
    }

    override fun getFragment(): PersonalInfoFragment {
        return PersonalInfoFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate so the base activity has finished its own setup first.
        setupActionBar()
    }
}
