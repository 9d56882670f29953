/*
 * Tests how MainActivity routes push messages and when it prompts the user about notifications.
 * startMain logs in, turns off the home guide, builds the activity through Robolectric and drains
 * the intents started so far, so later checks see only what the test triggers. Each push is fed
 * through MyMessageReceiver.mPushLiveEvent, and the next started activity shows where its URL was
 * routed. The notification prompt is tried with a stored SP_CHECKNOTIFY time and the system
 * setting toggled. Each run destroys its activity before the next one.
 */
package com.weltario.school.module.main

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.fragment.app.Fragment
import com.weltario.school.dialog.CheckNotifyDialogFragment
import com.weltario.school.host.AppTest
import com.weltario.school.module.course.CourseActivity
import com.weltario.school.module.coursecombodetails.CourseComboDetailsActivity
import com.weltario.school.module.informdetails.InformDetailsActivity
import com.weltario.school.module.livedetail.LiveDetailActivity
import com.weltario.school.module.main.home.HomeFragment
import com.weltario.school.module.main.home.signin.HomeSignInDialogFragment
import com.weltario.school.receiver.MyMessageReceiver
import com.lorvinix.basic.browser.BrowserActivity
import com.lorvinix.basic.utils.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

class MainFragmentTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun startMain(): ActivityController<MainActivity> {
        login()
        SPUtils.putBoolean("sp_is_show_home_guide", false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // Pops started intents until none is left, so launches from start-up are not taken as
        // routing results.
        while (shadowOf(app).nextStartedActivity != null) Unit
        return main
    }

    private fun mainFragment(main: MainActivity) = main.supportFragmentManager.fragments.first { it is MainFragment }

    @Test
    fun pushUrlsRouteToTheirScreens() {
        val main = startMain().get()
        val home = mainFragment(main).childFragmentManager.findFragmentByTag(HomeFragment::class.java.name) as HomeFragment
        // Waits for the home tab's news data before any push is routed; the result is not
        // asserted.
        waitUntil { home.mViewModel.newsLiveData.value != null }
        fun route(url: String?): android.content.Intent? {
            MyMessageReceiver.mPushLiveEvent.value = url
            // Advances the main looper by 600 ms so that delayed handling of the push runs before
            // the started activity is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            return shadowOf(app).nextStartedActivity
        }
        val table = mapOf(
            "router://weltario.app/courseDetails?id=3&comboType=0" to CourseActivity::class.java,
            "router://weltario.app/courseDetails?id=9&comboType=1" to CourseComboDetailsActivity::class.java,
            "router://weltario.app/newsDetails?id=5" to InformDetailsActivity::class.java,
            "router://weltario.app/liveDetails?id=L7" to LiveDetailActivity::class.java,
            "https://www.campus-portal.example/a.html" to BrowserActivity::class.java,
        )
        // The URL is the assertion message, so a failure names the push that went wrong. Course
        // details open CourseActivity for comboType 0 and CourseComboDetailsActivity for comboType
        // 1.
        table.forEach { (url, target) -> assertEquals(url, target.name, route(url)?.component?.className) }
        // the last push (a web page) was routed once: a new main screen does not open it again
        start(MainActivity::class.java)
        idle()
        // Drains every queued intent and fails if any of them targets BrowserActivity.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.component?.className == BrowserActivity::class.java.name })
        // a push without a url only brings up the main screen
        assertNull(route(null))
        // a sign-in notice opens the sign-in dialog on the home tab once its data is there
        assertNull(route("router://weltario.app/faceDetails"))
        assertTrue(waitUntil { home.childFragmentManager.fragments.any { it is HomeSignInDialogFragment } })
    }

    @Test
    fun notificationPromptAfterThirtyWholeDays() {
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // One day in milliseconds: 86,400,000.
        val day = 24 * 60 * 60 * 1000L
        fun prompted(enabled: Boolean, daysAgo: Long?): Boolean {
            shadowOf(nm).setNotificationsEnabled(enabled)
            // One extra minute is subtracted. With daysAgo 30, 30 days and a minute have passed
            // and no prompt shows; with 31 it shows, so more than 30 whole days are needed.
            if (daysAgo != null) SPUtils.putLong("SP_CHECKNOTIFY", System.currentTimeMillis() - daysAgo * day - 60_000)
            val main = startMain()
            // The dialog may sit in the activity's fragment manager or in MainFragment's, so both
            // are searched.
            val shown = main.get().supportFragmentManager.fragments.any { it is CheckNotifyDialogFragment } ||
                mainFragment(main.get()).childFragmentManager.fragments.any { it is CheckNotifyDialogFragment }
            // Tears the activity down so that the next call starts a fresh one.
            main.pause().stop().destroy()
            return shown
        }
        // With no stored time the prompt shows at once; with notifications enabled it does not
        // show, even after 31 days.
        assertEquals(true, prompted(false, null))
        assertEquals(false, prompted(false, 30))
        assertEquals(true, prompted(false, 31))
        assertEquals(false, prompted(true, 31))
    }
}
