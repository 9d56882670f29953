/*
 * Hosts the change-password screen: getFragment supplies a new ChangePasswordFragment to the base
 * class, and onCreate adds the action bar after the base setup. Other screens open it through
 * start, which navigates by the same router path the Route annotation declares.
 */
package com.weltario.school.module.changepassword

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

/**
 * @Package:        com.weltario.school.module.changepassword
 * @ClassName:      ChangePasswordActivity
 * @Description:    修改密码
 */
@Route(path = ChangePasswordActivity.ROUTE_PATH)
class ChangePasswordActivity : BaseActivity() {

    override fun getFragment(): ChangePasswordFragment = ChangePasswordFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }

    companion object {

        /**
         * The Route annotation and start both read this constant, so a change here moves both
         * together.
         */
        const val ROUTE_PATH = "/app/ChangePasswordActivity"

        fun start(context: Context?) {
            ARouter.getInstance()
                .build(ROUTE_PATH)
                .navigation(context)
        }
    }
}
