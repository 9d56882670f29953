/*
 * Registers a screen under an ARouter path that hosts CollectionFragment, which it hands to
 * BaseActivity through getFragment. After super.onCreate it sets up the action bar.
 */
package com.weltario.school.moduleexam.module.collection

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = ExamCollectionActivity.ROUTE_PATH)
class ExamCollectionActivity : BaseActivity() {


    override fun getFragment(): CollectionFragment {
        return CollectionFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupActionBar()
    }

    companion object {

        const val ROUTE_PATH = "/app/ExamCollectionActivity"

        /**
         * Navigates through ARouter by path rather than through an explicit Intent.
         */
        fun start(context: Context) {
            ARouter.getInstance()
                .build(ROUTE_PATH)
                .navigation(context)
        }
    }
}
