/*
 * Screen reached through the ARouter path ROUTE_PATH that hosts a ChapterInfoFragment and shows
 * the passed title in its action bar. start puts the id and title into the route as extras, and
 * onCreate reads the title back under the same key.
 */
package com.weltario.school.moduleexam.module.chapterinfo

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = ChapterInfoActivity.ROUTE_PATH)
class ChapterInfoActivity : BaseActivity() {
    /**
     * Builds a new fragment on every call.
     */
    override fun getFragment(): ChapterInfoFragment = ChapterInfoFragment.newInstance()


    companion object {
        const val ROUTE_PATH = "/app/ChapterInfoActivity"

        // arg_id is not read in this class; arg_title must stay equal to the key onCreate reads.
        fun start(context: Context?, id: String, title: String) {
            ARouter.getInstance()
                    .build(ROUTE_PATH)
                    .withString("arg_id", id)
                    .withString("arg_title", title)
                    .navigation(context)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
        // Becomes null if the extra is missing, as when the screen is opened without start.
        title = intent.getStringExtra("arg_title")
    }
}
