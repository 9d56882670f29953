/*
 * Opens the chapter result screen through ARouter and hosts a ChapterResultFragment; callers go
 * through start, which attaches the result entity to the route with withObject.
 */
package com.weltario.school.moduleexam.module.chapterresult

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar
import com.lorvinix.basic.extensions.withObject

@Route(path = ChapterResultActivity.ROUTE_PATH)
class ChapterResultActivity : BaseActivity() {

    companion object {
        const val ROUTE_PATH = "/app/ChapterResultActivity"
        fun start(context: Context?, data: ChapterResultEntity) {
            ARouter.getInstance()
                .build(ROUTE_PATH)
                .withObject(data)
                .navigation(context)
        }
    }

    override fun getFragment(): ChapterResultFragment {
        // A new fragment instance is created on each call.
        return ChapterResultFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setupActionBar runs after super.onCreate, so the activity is created before its action
        // bar is set up.
        setupActionBar()
    }
}
