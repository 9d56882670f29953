/*
 * Checks the live list fragment for one category. It loads three lives in order; a tap on one not
 * yet on air only shows a refusal toast, and a tap on one on air opens the live room with its
 * channel id. The category is set in CategoryManger before the screen starts, so the list loads
 * for that category.
 */
package com.weltario.school.module.livelist

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.easefun.polyv.livecloudclass.scenes.PLVLCCloudClassActivity
import com.weltario.school.R
import com.weltario.school.common.CategoryManger
import com.weltario.school.entity.CourseCategoryEntity
import com.weltario.school.host.AppTest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class LiveListActivityTest : AppTest() {

    /** Waits as [waitUntil] does, letting the app's clock run on (posted delays, the player's position, layout). */
    private fun settle(done: () -> Boolean = { true }) = waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }

    @Test
    fun listEntersAnOnAirRoomAndRefusesOneNotOn() {
        login()
        CategoryManger.INSTANCE.setValue(CourseCategoryEntity.CategoriesItem().apply { id = 11; name = "一级建造师"; parentName = "建筑工程" })
        val activity = start(LiveListActivity::class.java)
        val list = activity.supportFragmentManager.fragments.filterIsInstance<LiveListFragment>().first()
        assertTrue(settle { list.mAdapter.data.size == 3 })
        assertEquals(listOf("资金时间价值精讲", "网络计划答疑", "施工合同索赔专题"), list.mAdapter.data.map { it.name })

        // Scrolls and settles first, because findViewHolderForAdapterPosition returns null for a
        // row that is not laid out, and the !! would then throw.
        fun tap(i: Int) {
            val rv: RecyclerView = list.mRecyclerView
            rv.scrollToPosition(i)
            settle()
            rv.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<android.view.View>(R.id.btnOption).performClick()
        }
        // The live not on air is tapped first, so the refusal toast cannot come from the later
        // tap, and tapping row 0 afterwards must start an activity.
        tap(2)
        assertTrue(settle { ShadowToast.getTextOfLatestToast() == "直播未开始，暂不能进入直播间" })
        tap(0)
        var room: Intent? = null
        assertTrue(settle { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { room = it } != null })
        assertEquals(PLVLCCloudClassActivity::class.java.name, room!!.component?.className)
        assertEquals("2190701", room!!.getStringExtra(PLVLCCloudClassActivity.EXTRA_CHANNEL_ID))
    }
}
