/*
 * Covers the notice list. It loads notices showing unread dots, and the read-all menu item clears
 * every visible dot after its success toast. Tapping the first notice opens the details screen,
 * whose web view loads the detail page with the notice id and sends the user's token as a header.
 */
package com.weltario.school.module.informlist

import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.weltario.school.host.AppTest
import com.weltario.school.module.informdetails.InformDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class InformListActivityTest : AppTest() {

    @Test
    fun listsNoticesMarksAllReadAndOpensOne() {
        // As the URL assertion below shows, the detail page address is built from this system
        // property, pointed at the test server, so it must be set before the screens open.
        System.setProperty("app.informDetailUrl", server.baseUrl() + "api/course/v3/hnInform/getHnInformDetailHtml")
        login()
        val activity = start(InformListActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.mRecyclerView)
        assertTrue(waitUntil { (list.adapter?.itemCount ?: 0) > 0 })
        assertTrue(texts(activity).containsAll(listOf("课程更新通知", "面授班签到提醒")))
        // Counts only laid-out children whose read marker is shown, so the result reflects what is
        // on screen rather than the adapter data.
        fun unreadDots() = (0 until list.childCount).count { list.getChildAt(it).findViewById<android.view.View>(R.id.vRead)?.isShown == true }
        assertTrue(unreadDots() > 0)

        shadowOf(activity).clickMenuItem(R.id.action_read)
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == "已读成功" })
        // Asserted right after the toast with no further wait, so the dots must already be cleared
        // when success is reported.
        assertEquals(0, unreadDots())

        list.getChildAt(0).performClick()
        val details = startNext() as InformDetailsActivity
        val web = shadowOf(details.findViewById<android.view.ViewGroup>(R.id.content).getChildAt(0) as WebView)
        assertEquals(server.baseUrl() + "api/course/v3/hnInform/getHnInformDetailHtml?id=501", web.lastLoadedUrl)
        assertEquals(UserAccountManger.user!!.token, web.lastAdditionalHttpHeaders["token"])
    }
}
