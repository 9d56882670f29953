/*
 * Hosts the handout file list for one course: ARouter opens it by its route path, the base
 * activity shows the fragment from getFragment, and onCreate adds the action bar after the base
 * setup.
 */
package com.weltario.school.module.myhandoutsub

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = MyHandoutSubActivity.ROUTE_PATH)
class MyHandoutSubActivity : BaseActivity() {
    override fun getFragment(): MyHandoutSubFragment {
        return MyHandoutSubFragment.newInstance()
    }

    companion object {
        const val ROUTE_PATH = "/app/MyHandoutSubActivity"
        /**
         * Puts the course id under "arg_id", the same key the fragment reads its course id from.
         */
        fun start(context: Context, courseId: Long) {
            ARouter.getInstance().build(ROUTE_PATH)
                .withLong("arg_id", courseId)
                .navigation(context)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
    }
}
