/*
 * Hosts PlayLocalCacheFragment as the screen for playing a VideoCourseFile, opened by route
 * through ARouter with the file attached by withObject; the fragment expects that file as JSON in
 * its arguments. Both opening and closing apply custom transitions.
 */
package com.weltario.school.module.playlocalcache

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.weltario.school.R
import com.weltario.school.room.VideoCourseFile
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.Mode
import com.lorvinix.basic.extensions.setStatusBarMode
import com.lorvinix.basic.extensions.withObject

@Route(path = PlayLocalCacheActivity.ROUTE_PATH)
class PlayLocalCacheActivity : BaseActivity() {
    override fun getFragment(): PlayLocalCacheFragment = PlayLocalCacheFragment.newInstance()

    companion object {
        const val ROUTE_PATH = "/app/PlayLocalCacheActivity"
        fun start(context: Context?, data: VideoCourseFile) {
            ARouter.getInstance()
                .build(ROUTE_PATH)
                .withObject(data)
                .navigation(context)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.anim_activity_in, R.anim.anim_activity_in)
        // The status bar is set to light mode once the window exists, after super.onCreate.
        setStatusBarMode(Mode.LIGHT)
    }

    override fun finish() {
        super.finish()
        // This must follow super.finish() so that the closing transition uses anim_activity_out
        // and not the system default.
        overridePendingTransition(R.anim.anim_activity_out, R.anim.anim_activity_out)
    }
}
