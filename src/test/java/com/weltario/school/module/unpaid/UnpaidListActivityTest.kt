/*
 * Creates two unpaid orders, then checks the unpaid list. One order is paid through the H5 pay
 * screen and its row updates on the pay-success event; the other is deleted. Rows are matched by
 * the end of their order-number text rather than by position. The success event is posted on RxBus
 * after the server marks the order paid.
 */
package com.weltario.school.module.unpaid

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.lorvinix.basic.common.RxBus
import com.weltario.school.R
import com.weltario.school.entity.event.PaySuccessEvent
import com.weltario.school.host.AppTest
import com.weltario.school.module.payh5.PayBrowserActivity
import com.weltario.school.net.ApiFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class UnpaidListActivityTest : AppTest() {

    @Test
    fun listPayAndDeleteUnpaidOrders() {
        login()
        // two orders left unpaid from the course page (billing answers unpaid)
        val orders = runBlocking { listOf("3001" to "300101", "3004" to "300401").map { (series, type) -> ApiFactory.apiService.createWaitPayOrder(mapOf("typeId" to type, "seriesId" to series)).data.orderNum } }
        val activity = start(UnpaidListActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.mRecyclerView)
        assertTrue(waitUntil { (list.adapter as? UnpaidAdapter)?.data?.size == 2 })
        // tvOrderNo ends with the number, so endsWith matches the row whatever label comes before
        // it.
        val row = (0 until 2).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tvOrderNo).text.endsWith(orders[1]) }
        assertEquals("待支付", row.findViewById<TextView>(R.id.tvPayStatus).text.toString())

        row.findViewById<View>(R.id.btnOperate).performClick()
        val pay = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PayBrowserActivity::class.java.name, pay.component?.className)
        // The pay screen receives the order number as arg_no.
        assertEquals(orders[1], pay.getStringExtra("arg_no"))
        // the H5 cashier reports success; an event for an order not in the list changes nothing
        server.markPaid(orders[1])
        // An event whose order is not in the list is posted first. The row checked below must
        // still be updated only by the matching event.
        RxBus.defaultInstance.post(PaySuccessEvent(0, "no-such-order"))
        RxBus.defaultInstance.post(PaySuccessEvent(3004, orders[1]))
        // One second of main-looper time lets the list rebind after the events.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the list's next frames
        val paid = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tvOrderNo).text.endsWith(orders[1]) }
        assertEquals("支付成功", paid.findViewById<TextView>(R.id.tvPayStatus).text.toString())
        // isShown is false when the button or any of its parents is not visible.
        assertFalse(paid.findViewById<View>(R.id.btnOperate).isShown)

        val other = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tvOrderNo).text.endsWith(orders[0]) }
        other.findViewById<View>(R.id.ivDelete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == "删除成功" })
        // The adapter keeps the paid row, while the server's order list returns no rows at all.
        assertEquals(1, (list.adapter as UnpaidAdapter).data.size)
        val left = runBlocking { ApiFactory.apiService.getMyOrder(mapOf("current" to "1", "size" to "20")).data.rows }
        assertTrue(left.isEmpty())
    }
}
