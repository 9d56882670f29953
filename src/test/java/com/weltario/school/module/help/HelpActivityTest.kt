/*
 * Checks that the help screen loads the service contacts, and that tapping the online-help row
 * fires a view intent for a chat URI carrying the same number shown on screen.
 */
package com.weltario.school.module.help

import android.content.Intent
import android.view.View
import com.weltario.school.R
import com.weltario.school.host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class HelpActivityTest : AppTest() {

    @Test
    fun showsTheServiceContactsAndOpensQqChat() {
        login()
        val activity = start(HelpActivity::class.java)
        // Waits for this contact text because the contacts arrive after the screen opens; the
        // other two are then checked once.
        assertTrue(waitUntil { texts(activity).contains("QQ：800012345") })
        assertTrue(texts(activity).containsAll(listOf("400-800-1234   7*24*365", "service@school.example")))
        activity.findViewById<View>(R.id.vOnlineHelp).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345", intent.dataString)
    }
}
