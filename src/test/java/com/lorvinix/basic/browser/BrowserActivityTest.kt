/*
 * Opens BrowserActivity through its start helper at a page on the stub server. It then checks that
 * the toolbar shows the given title and that the share and open-in-browser menu items each start
 * an activity, the latter through a system chooser.
 */
package com.lorvinix.basic.browser

import android.content.Intent
import android.widget.TextView
import com.weltario.school.R
import com.weltario.school.host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class BrowserActivityTest : AppTest() {

    @Test
    fun showsTheTitleAndItsMenuSharesAndOpens() {
        val url = server.baseUrl() + "api/v1/hnInfo/getInfoDetailById?id=401"
        BrowserActivity.start(RuntimeEnvironment.getApplication(), "考试动态", url)
        // startNext launches the intent that BrowserActivity.start recorded, as the system would.
        val activity = startNext()!!
        assertEquals("考试动态", activity.findViewById<TextView>(R.id.toolbar_title).text.toString())

        // the menu acts on the page shown (the web view's current url)
        shadowOf(activity).clickMenuItem(R.id.action_share)
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        shadowOf(activity).clickMenuItem(R.id.action_browser)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.action)
    }
}
