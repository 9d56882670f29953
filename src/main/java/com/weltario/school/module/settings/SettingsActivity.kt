/*
 * Hosts the settings screen: start opens it through ARouter by its route path, the base activity
 * is given a SettingsFragment to show, and an action bar is then set up.
 */
package com.weltario.school.module.settings

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = SettingsActivity.ROUTE_PATH)
class SettingsActivity: BaseActivity() {

    companion object {
        const val ROUTE_PATH = "/app/SettingsActivity"
        fun start(context: Context){
            ARouter.getInstance()
                .build(ROUTE_PATH)
                .navigation(context)
        }
    }

    override fun getFragment(): Fragment {
        return SettingsFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }
}
