/*
 * Opens the teacher list screen through an ARouter route, passing the teachers as one JSON string
 * extra whose key is "list" followed by the entity's simple class name. TeacherListFragment reads
 * that same key back from its arguments. The activity itself only sets up its action bar and
 * supplies a new fragment as its content.
 */
package com.weltario.school.module.teacherlist

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.weltario.school.entity.TeacherEntity
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar

@Route(path = TeacherListActivity.ROUTE_PATH)
class TeacherListActivity : BaseActivity() {


    companion object {
        const val ROUTE_PATH = "/app/TeacherListActivity"

        fun start(context: Context?, list: List<TeacherEntity>?) {

            val postcard = ARouter.getInstance()
                .build(ROUTE_PATH)
            // A null list adds no extra at all, rather than an empty JSON array.
            list?.let {
                postcard.withString(
                    "list${TeacherEntity::class.java.simpleName}",
                    Gson().toJson(list)
                )
            }

            postcard.navigation(context)


        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupActionBar()
    }

    override fun getFragment(): TeacherListFragment = TeacherListFragment.newInstance()


}
