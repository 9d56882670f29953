/*
 * Hosts the video detail screen. The base activity shows the fragment returned by getFragment and
 * the status bar is painted black. start opens this screen through the router with a starting list
 * position.
 */
package com.weltario.school.module.smallvideoplay

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.weltario.school.R
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setStatusBarColor

/**
 * 视频详情
 */
@Route(path = SmallVideoPlayActivity.ROUTE_PATH)
class SmallVideoPlayActivity : BaseActivity() {
    override fun getFragment(): SmallVideoPlayFragment = SmallVideoPlayFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.black)
    }

    companion object {
        const val ROUTE_PATH = "/app/SmallVideoPlayActivity"

        /**
         * The index is passed under "arg_index", the key SmallVideoPlayFragment reads from its
         * arguments. It is not checked against the list size here.
         */
        fun start(context: Context, index: Int) {
            ARouter.getInstance().build(ROUTE_PATH)
                .withInt("arg_index", index)
                .navigation(context)
        }
    }
}
