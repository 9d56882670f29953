/*
 * Checks that opening a pushed notification finishes the popup and starts MainActivity. The ext
 * JSON carries a newsDetails router URL, and the notice details screen then follows with the URL's
 * id as arg_id.
 */
package com.weltario.school.receiver

import android.content.Intent
import com.weltario.school.host.AppTest
import com.weltario.school.module.informdetails.InformDetailsActivity
import com.weltario.school.module.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class PopupPushActivityTest : AppTest() {

    @Test
    fun openedNotificationShowsItsNotice() {
        login()
        val popup = start(PopupPushActivity::class.java, Intent(RuntimeEnvironment.getApplication(), PopupPushActivity::class.java)
            .putExtra("title", "课程更新通知").putExtra("ext", """{"url":"router://weltario.app/newsDetails?id=501"}"""))
        assertTrue(popup.isFinishing)
        val main = startNext()
        assertTrue(main is MainActivity)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(InformDetailsActivity::class.java.name, next.component?.className)
        // id=501 in the URL must arrive as the long 501; the default 0 would mean the extra was
        // missing.
        assertEquals(501L, next.getLongExtra("arg_id", 0))
    }
}
