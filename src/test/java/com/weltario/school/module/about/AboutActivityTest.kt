package com.weltario.school.module.about

import android.view.View
import com.lorvinix.basic.browser.BrowserActivity
import com.lorvinix.basic.widget.XItemView
import com.weltario.school.R
import com.weltario.school.host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class AboutActivityTest : AppTest() {

    @Test
    fun showsVersionCopyrightAndOpensThePrivacyPolicy() {
        login()
        val activity = start(AboutActivity::class.java)
        assertEquals("v1.0", activity.findViewById<XItemView>(R.id.vVersion).contentString)
        // texts gathers only shown TextViews, so this line must be visible, newline included.
        assertTrue(texts(activity).contains("Copyright©2020-2021\n" + activity.getString(R.string.app_name) + "版权所有"))
        activity.findViewById<View>(R.id.vPrivacyPolicy).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, intent.component?.className)
        // Checks only that the address appears in the extras' string form, not which key holds it.
        assertTrue(intent.extras.toString().contains("https://www.school.example/H5/xieyi/user_privacy_agreement.html"))
    }
}
