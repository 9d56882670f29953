/*
 * Opens CourseActivity for course ids served by the stub server. It checks which page the activity
 * settles on, DetailsFragment or PlayFragment, and what the details page shows and does for trial
 * lessons, sharing, collecting and buying. After each action, server state is read back through
 * ApiFactory, so the assertions cover what the app sent as well as what it showed. open waits
 * until a fragment sits in R.id.content, because that choice is made only after the details reply.
 */
package com.weltario.school.module.course

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.weltario.school.host.AppTest
import com.weltario.school.module.course.contact.ContactActivity
import com.weltario.school.module.course.details.CourseAttributeDialogFragment
import com.weltario.school.module.course.details.DetailsFragment
import com.weltario.school.module.course.play.PlayFragment
import com.weltario.school.module.payh5.PayBrowserActivity
import com.weltario.school.module.tryplay.TryPlayActivity
import com.weltario.school.net.ApiFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class CourseActivityTest : AppTest() {

    private fun open(id: Long): CourseActivity {
        val activity = start(CourseActivity::class.java, Intent(RuntimeEnvironment.getApplication(), CourseActivity::class.java).putExtra("arg_id", id))
        // The page is placed only after the details reply, so the looper is pumped until the
        // container holds a fragment; the extra idle lets that fragment lay out its rows.
        assertTrue(waitUntil { page(activity) != null })
        idle()
        return activity
    }

    private fun page(activity: CourseActivity): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.content)

    /**
     * Reads the course straight from the server, past the screen, to see what collect and buy
     * changed there.
     */
    private fun details(id: Long) = runBlocking { ApiFactory.apiService.getCourseDetailsById(id) }.data.baseInfo

    private fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun detailsOfACourseNotBought() {
        login()
        val activity = open(3001)
        assertTrue(page(activity) is DetailsFragment)
        val shown = texts(activity)
        // 398.0 ~ 598.0 is the price range before any type is picked; the buy test shows the
        // single price appearing once a type is chosen.
        assertTrue(shown.containsAll(listOf("一级建造师《建设工程经济》精讲班", "立即购买", "398.0 ~ 598.0", "王建华",
            "第一章 资金时间价值", "1.1 利息的计算", "1.2 等值计算")))
        val rows = activity.findViewById<RecyclerView>(R.id.rvCourse)
        // Rows are matched by title among the RecyclerView's laid-out children, so both lessons
        // must be on screen.
        val trial = (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tvTitle).text == "1.1 利息的计算" }
        val locked = (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tvTitle).text == "1.2 等值计算" }
        assertTrue(trial.findViewById<View>(R.id.btnTry).isShown)
        assertTrue(locked.findViewById<View>(R.id.ivLock).isShown)
        assertTrue(activity.findViewById<RecyclerView>(R.id.rvRecommend).adapter!!.itemCount > 0)

        // A locked lesson starts nothing, while the trial lesson below opens TryPlayActivity with
        // its video id.
        locked.performClick()
        assertEquals(null, nextStarted())
        trial.performClick()
        val tryIntent = nextStarted()
        assertEquals(TryPlayActivity::class.java.name, tryIntent.component?.className)
        assertEquals("v3001a1", tryIntent.getStringExtra("arg_id"))
    }

    @Test
    fun sharesTheCourseLinkToWeChat() {
        login()
        val activity = open(3001)
        val share = activity.findViewById<View>(R.id.ivShare)
        // The share icon is shown only once the details have loaded.
        assertTrue(waitUntil { share.isShown })
        share.performClick()
        idle()
        val sheet = page(activity)!!.childFragmentManager.fragments.filterIsInstance<com.weltario.school.dialog.ShareDialogFragment>().single()
        sheet.requireView().findViewById<View>(R.id.tvWxSession).performClick()
        idle()
        // Choosing a target closes the sheet before the message is sent.
        assertFalse(sheet.isAdded)
        // what the OpenSDK hands WeChat for the app's SendMessageToWX request
        val sent = nextStarted()
        assertEquals("com.tencent.mm", sent.component?.packageName)
        assertEquals("https://m.school.example/#/details?id=3001", sent.getStringExtra("_wxwebpageobject_webpageUrl"))
        assertEquals("一级建造师《建设工程经济》精讲班", sent.getStringExtra("_wxobject_title"))
        assertEquals(0, sent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1))
    }

    @Test
    fun collectAndUncollect() {
        login()
        val activity = open(3002)
        val collect = activity.findViewById<View>(R.id.ivCollect)
        collect.performClick()
        // The icon being enabled again is taken as the end of the collect request, after which the
        // server is read.
        assertTrue(waitUntil { collect.isEnabled })
        // A nonzero collectId means collected; the second tap must put it back to 0.
        assertNotEquals(0L, details(3002).collectId)
        collect.performClick()
        assertTrue(waitUntil { collect.isEnabled })
        assertEquals(0L, details(3002).collectId)
    }

    @Test
    fun chooseATypeAndBuyOpensTheCashierAndTheOrderStaysUnpaid() {
        login()
        val activity = open(3001)
        val detailsPage = page(activity)!!
        activity.findViewById<Button>(R.id.btnBuy).performClick()
        idle()
        val dialog = detailsPage.childFragmentManager.fragments.filterIsInstance<CourseAttributeDialogFragment>().single()
        val sheet = dialog.dialog!!.window!!.decorView
        sheet.findViewById<Button>(R.id.btnBuy).performClick()
        // Buying with no type picked is refused with a toast.
        assertEquals("请选择课程属性", ShadowToast.getTextOfLatestToast())

        val types = sheet.findViewById<RecyclerView>(R.id.recyclerView)
        (0 until types.childCount).map { types.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tvTitle).text == "VIP班" }.performClick()
        idle()
        // Picking VIP班 sets both the sheet's price and the page's price to that type's 598.0.
        assertEquals("¥ 598.0", sheet.findViewById<TextView>(R.id.tvPrice).text.toString())
        assertEquals("598.0", activity.findViewById<TextView>(R.id.tvCoursePrice).text.toString())

        sheet.findViewById<Button>(R.id.btnBuy).performClick()
        var cashier: Intent? = null
        // The cashier intent appears only after the order reply, so it is captured inside the
        // wait.
        assertTrue(waitUntil { nextStarted()?.also { cashier = it } != null })
        assertEquals(PayBrowserActivity::class.java.name, cashier!!.component?.className)
        val orderNum = cashier!!.getStringExtra("arg_no")
        val rows = com.google.gson.Gson().toJsonTree(runBlocking { ApiFactory.apiService.getMyOrder(mapOf("current" to "1", "size" to "20")) }.data.rows).asJsonArray
        val order = rows.map { it.asJsonObject }.single { it.get("orderNum").asString == orderNum }
        // The order's actualMoney is 100 times the 598.0 shown: 598.0 × 100 = 59800.
        assertEquals(59800.0, order.get("actualMoney").asDouble, 0.0)
        // Opening the cashier pays nothing, so the order keeps status 0.
        assertEquals(0, order.get("orderStatus").asInt)
        // buttonType stays 3 after ordering, the same value course 3004 has while not bought.
        assertEquals(3, details(3001).buttonType)
    }

    /** Rules of the buy button: distributor courses go to the contact page, closed payment is refused, free courses open the player. */
    @Test
    fun buyButtonBranches() {
        login()
        var activity = open(3005)
        activity.findViewById<Button>(R.id.btnBuy).performClick()
        // Course 3005's buy button records a ContactActivity intent, which is started here to read
        // its page.
        val contact = start(ContactActivity::class.java, nextStarted())
        assertTrue(texts(contact).containsAll(listOf("¥199.0起", "扫码添加课程顾问")))

        activity = open(3101)
        activity.findViewById<Button>(R.id.btnBuy).performClick()
        // Course 3101 refuses payment with a toast but still shows its price.
        assertEquals("课程支付未开通，如需购买请联系老师！", ShadowToast.getTextOfLatestToast())
        assertEquals("299.0", activity.findViewById<TextView>(R.id.tvCoursePrice).text.toString())

        activity = open(3002)
        // Course 3002 is free: the button reads 免费学习, and tapping it swaps the same activity to
        // PlayFragment.
        assertTrue(texts(activity).contains("免费学习"))
        activity.findViewById<Button>(R.id.btnBuy).performClick()
        idle()
        assertTrue(page(activity) is PlayFragment)
    }

    /** What may be played follows buttonType and the trial flag: a non-buyer gets trial lessons only, an owner the player. */
    @Test
    fun accessByButtonTypeAndTrialFlag() {
        login()
        fun auth(vid: String) = runBlocking { ApiFactory.apiService.getVideoAuth(mapOf("videoId" to vid)) }
        // For 3004, which is not bought, only lesson a2 is authorised and a1 is refused; free
        // course 3002's lesson is authorised.
        assertTrue(auth("v3004a2").status)
        assertFalse(auth("v3004a1").status)
        assertTrue(auth("v3002b1").status)
        assertEquals(3, details(3004).buttonType)

        // grantCourse marks 3004 as bought for this user on the stub server; after that a1 is
        // authorised and the page opens straight on the player.
        server.grantCourse(UserAccountManger.user!!.id, 3004)
        assertTrue(auth("v3004a1").status)
        val activity = open(3004)
        assertTrue(page(activity) is PlayFragment)
    }
}
