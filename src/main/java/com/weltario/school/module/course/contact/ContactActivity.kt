/*
 * Hosts the course contact screen as a routed activity whose base class shows the fragment
 * returned by getFragment; start builds the route and attaches a course details object.
 */
package com.weltario.school.module.course.contact

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.weltario.school.module.course.entity.CourseDetailsEntity
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.setupActionBar
import com.lorvinix.basic.extensions.withObject

@Route(path = ContactActivity.ROUTE_PATH)
class ContactActivity : BaseActivity() {
    companion object {
        const val ROUTE_PATH = "/app/ContactActivity"

        /**
         * The course data is attached to the postcard before navigation so the opened screen can
         * read it; the context may be null.
         */
        fun start(context: Context?, data: CourseDetailsEntity) {
            val postcard = ARouter.getInstance().build(ROUTE_PATH)
            postcard.withObject(data)
                .navigation(context)
        }
    }

    override fun getFragment(): Fragment {
        return ContactFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate so the base class has set up its views before the action bar
        // is configured.
        setupActionBar()
    }
}
