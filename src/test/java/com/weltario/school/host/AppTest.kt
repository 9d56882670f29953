package com.weltario.school.host

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.weltario.school.net.ApiFactory
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * Host part for the tests: the stub server (one per test JVM, each test class runs in its own), the setting that
 * points the app at it, and ways to wait for the app's background calls as a user would.
 */
@RunWith(AppTestRunner::class)
abstract class AppTest {

    companion object {
        val server: StubServer by lazy { StubServer.start(0).also { System.setProperty("app.baseUrl", it.baseUrl()) } }
    }

    @Before
    fun pointAppAtServer() {
        server
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds: network replies arrive on OkHttp threads and post back to it. */
    fun waitUntil(timeoutMs: Long = 5000, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (done()) return true
            if (System.currentTimeMillis() > deadline) return false
            Thread.sleep(20)
        }
    }

    /** Logs in through the app's own login endpoint and keeps the user as the login screen does. */
    fun login(username: String = "student01", password: String = "123456") {
        val result = runBlocking { ApiFactory.apiService.userLogin(mapOf("username" to username, "pass" to password)) }
        UserAccountManger.user = result.data
    }

    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T {
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        idle()
        return activity
    }

    /** Starts the activity the app asked for last, as the system would. */
    fun startNext(): Activity? {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
        return start(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
    }

    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    /** MainActivity's bottom tab bar, the TabLayout beside flBody (findViewById(R.id.tabLayout) finds the practice tab's own first). */
    fun bottomTabs(main: Activity): TabLayout {
        val bar = main.findViewById<View>(R.id.flBody).parent as ViewGroup
        return (0 until bar.childCount).map { bar.getChildAt(it) }.filterIsInstance<TabLayout>().single()
    }
}
