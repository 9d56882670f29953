/*
 * Opens by route through ARouter, with no extras, as the screen for picking a course category; it
 * hosts SelectedCategoryFragment and sets up its action bar.
 */
package com.weltario.school.module.selectedcategory

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

/**
 * 选择分类
 *
 */
@Route(path = SelectedCategoryActivity.ROUTE_PATH)
class SelectedCategoryActivity : BaseActivity() {
    override fun getFragment(): SelectedCategoryFragment = SelectedCategoryFragment.newInstance()

    companion object {
        const val ROUTE_PATH = "/app/SelectedCategoryActivity"
        // No data is passed; the fragment loads its own state.
        fun start(context: Context?) {
            ARouter.getInstance().build(ROUTE_PATH).navigation(context)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }
}
