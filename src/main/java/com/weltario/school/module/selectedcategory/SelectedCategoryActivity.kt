package com.weltario.school.module.selectedcategory

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

/**
 * 选择分类
 *
 */
class SelectedCategoryActivity : BaseActivity() {
    override val fragment: SelectedCategoryFragment
        get() = SelectedCategoryFragment.newInstance()

    companion object {
        const val ROUTE_PATH = "/app/SelectedCategoryActivity"
        // Sends no extras; the fragment reads the last pick from SPUtils itself.
        fun start(context: Context?) {
            ARouter.getInstance().build(ROUTE_PATH).navigation(context)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }
}
