/*
 * Main screen that hosts MainFragment and uses a light status bar. The back key needs two presses
 * within 1500 ms to finish the activity, and start() launches the screen from the application
 * context.
 */
package com.weltario.school.module.main

import android.content.Intent
import android.os.Bundle
import com.lorvinix.basic.base.BaseActivity
import com.lorvinix.basic.extensions.Mode
import com.lorvinix.basic.extensions.setStatusBarMode
import com.lorvinix.basic.extensions.toast
import com.lorvinix.basic.utils.Utils

class MainActivity : BaseActivity() {

    override fun getFragment(): MainFragment {
        return MainFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarMode(Mode.LIGHT)
    }

    private var time: Long = 0
    override fun onBackPressed() {
        // time starts at 0, so the first press always shows the toast. A second press 1000 ms
        // later finishes the activity, while one 2000 ms later shows the toast again and restarts
        // the window.
        if (System.currentTimeMillis() - time > 1500) {
            toast("再按一次返回键退出！")
            time = System.currentTimeMillis()
        } else {
            finish()
        }
    }

    companion object {
        fun start() {
            val intent = Intent(Utils.getApp(), MainActivity::class.java).apply {
                // The intent is started from the application context, not from an activity, which
                // is why it needs the new-task flag.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            Utils.getApp().startActivity(intent)
        }
    }
}
