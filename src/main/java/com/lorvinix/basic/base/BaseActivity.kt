package com.lorvinix.basic.base

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.lorvinix.basic.R

/**
 * An activity that shows one fragment in R.id.content of mvvm_activity_base. The fragment gets
 * the intent's extras as its arguments. Toolbars are added by subclasses (setupActionBar).
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun getFragment(): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mvvm_activity_base)
        // After a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            val fragment = getFragment()
            val arguments = fragment.arguments ?: Bundle()
            intent.extras?.let { arguments.putAll(it) }
            fragment.arguments = arguments
            supportFragmentManager.beginTransaction()
                .add(R.id.content, fragment)
                .commit()
        }
    }

    override fun onTitleChanged(title: CharSequence?, color: Int) {
        super.onTitleChanged(title, color)
        findViewById<TextView>(R.id.toolbar_title)?.text = title
    }

    override fun onBackPressed() {
        // The fragment may consume back (e.g. to confirm leaving an exam).
        val fragment = supportFragmentManager.findFragmentById(R.id.content)
        if (fragment is BaseFragment && fragment.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
