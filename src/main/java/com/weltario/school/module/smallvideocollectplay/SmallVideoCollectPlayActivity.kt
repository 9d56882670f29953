/*
 * Full-screen host for paging through collected short videos: start routes here with a starting
 * position, the base activity shows a SmallVideoCollectPlayFragment, and the status bar is set to
 * black.
 */
package com.weltario.school.module.smallvideocollectplay

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.weltario.school.R
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setStatusBarColor

@Route(path = SmallVideoCollectPlayActivity.ROUTE_PATH)
class SmallVideoCollectPlayActivity: BaseActivity() {

    companion object {
        const val ROUTE_PATH = "/app/SmallVideoCollectPlayActivity"
        fun start(context: Context, index: Int) {
            ARouter.getInstance()
                .build(ROUTE_PATH)
                .withInt("arg_index", index)
                .navigation(context)
        }
    }

    override fun getFragment(): SmallVideoCollectPlayFragment {
        return SmallVideoCollectPlayFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.black)
    }
}
