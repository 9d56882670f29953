/*
 * Drives the combo detail screen through its two states, telling them apart by the fragment that
 * fills R.id.content. For a combo the user does not own, the screen shows the sales page. Once the
 * server grants the combo and a pay-success event goes out on RxBus, the screen switches to
 * playing the first lesson. For a combo the user already owns, the screen shows the bought page,
 * and its course list opens the course screen.
 */
package com.weltario.school.module.coursecombodetails

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.player.alivcplayerexpand.view.control.ControlView
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView
import com.lorvinix.basic.common.RxBus
import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.weltario.school.entity.event.PaySuccessEvent
import com.weltario.school.host.AppTest
import com.weltario.school.module.course.CourseActivity
import com.weltario.school.module.coursecombodetails.bought.Child1Fragment
import com.weltario.school.module.coursecombodetails.bought.CourseComboBoughtFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate

class CourseComboDetailsActivityTest : AppTest() {

    /**
     * The combo id travels in the "arg_pid" extra; start comes from AppTest and returns the
     * running activity.
     */
    private fun open(id: Long) = start(CourseComboDetailsActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), CourseComboDetailsActivity::class.java).putExtra("arg_pid", id))

    private fun page(a: CourseComboDetailsActivity) = a.supportFragmentManager.findFragmentById(R.id.content)

    /** Not bought: the combo's page; once paid the page turns into the player of the combo's lessons. */
    @Test
    fun comboNotBoughtThenPaidPlaysItsLessons() {
        login()
        val activity = open(3103)
        assertTrue(waitUntil { page(activity) is CourseComboDetailsFragment })
        idle()
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("初级会计无忧通关套餐", "套餐购买", "499.0",
            "初级会计《初级会计实务》精讲班", "初级会计《经济法基础》精讲班")))

        // Grants the combo on the server before posting the event, so whatever the screen reloads
        // in response already reports the combo as bought.
        server.grantCourse(UserAccountManger.user!!.id, 3103)
        RxBus.defaultInstance.post(PaySuccessEvent(3103, "paid"))
        val player = { activity.findViewById<AliyunVodPlayerView?>(R.id.playerView) }
        // Each poll advances the main looper by 100 ms so the player can prepare and start. The
        // check passes only when the player holds the first lesson's vid and its control view
        // reports Playing, within 8000 ms.
        assertTrue(waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            player()?.aliyunPlayAuth?.vid == "v3101a1" && player()!!.mControlView.mPlayState == ControlView.PlayState.Playing
        })
    }

    @Test
    fun comboBoughtListsItsCourses() {
        login()
        server.grantCourse(UserAccountManger.user!!.id, 3003)
        val activity = open(3003)
        assertTrue(waitUntil { page(activity) is CourseComboBoughtFragment })
        // the header shows the term of the bought combo (validityDay 365)
        assertTrue(waitUntil { texts(activity).containsAll(listOf("包含课程", "一级建造师《建设工程项目管理》精讲班", "期限 ${LocalDate.now().plusDays(365)}")) })
        // The bought page hosts child fragments, and the course list lives in the RecyclerView of
        // the Child1Fragment among them.
        val list = page(activity)!!.childFragmentManager.fragments.first { it is Child1Fragment }.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView?>(R.id.tvTitle)?.text == "一级建造师《建设工程项目管理》精讲班" }.performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CourseActivity::class.java.name, next.component?.className)
        // Tapping a course row opens CourseActivity with that course's id, 3004, under arg_id
        // rather than the combo's id 3003.
        assertEquals(3004L, next.getLongExtra("arg_id", 0))
    }
}
