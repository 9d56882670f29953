/*
 * Binds purchased-course rows (view type 2) from BoughtCourseItem.CourseEntity and decides what a
 * tap does. convert fills in the cover, title, expiry, progress text and combo badge. It then
 * attaches a click listener that reads the expiry flags. Depending on those flags, the tap shows
 * an expired-course dialog, offers to buy again, or opens the course. enterCourseDetails chooses
 * the screen by comboType.
 */
package com.weltario.school.module.mycourse.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.module.course.CourseActivity
import com.weltario.school.module.coursecombodetails.CourseComboDetailsActivity
import com.lorvinix.basic.extensions.loadImage

/**
 * 课程类型Provider
 */
class ThirdNodeProvider : BaseNodeProvider() {

    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = R.layout.item_course_bought

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val entity = item as BoughtCourseItem.CourseEntity
        helper.itemView.setBackgroundColor(Color.WHITE)
        helper.loadImage(R.id.ivLogo, entity.bannerImg)
        helper.setText(R.id.tvTitle, entity.seriesName)
        helper.setText(R.id.tvTimeLimit, "限期 ${entity.expireTime}")
        val comboType = entity.comboType
        helper.setVisible(R.id.tvTotalWatchTime, comboType == 0)
        val tvTotalWatchTime = helper.getView<TextView>(R.id.tvTotalWatchTime)
        // Zero watch time shows "not started". Otherwise, updateStatus 0 shows "updating" and any
        // other value shows the finish rate as a percentage.
        if (entity.totalWatchTime == 0L) {
            tvTotalWatchTime.text = "未开始学习"
        } else {
            tvTotalWatchTime.text = if (entity.updateStatus == 0) {
                "课程更新中..."
            } else {
                "已学习 ${entity.finishRateStr}%"
            }
        }
        helper.setVisible(R.id.ivTaoCan, entity.comboType == 1)
        // This is the last visibility call for tvTotalWatchTime, so it decides the final state:
        // shown only when comboType is 0 and the supplier is not the one named here.
        helper.setVisible(
            R.id.tvTotalWatchTime,
            entity.comboType == 0 && entity.supplierName != "chaosiwei"
        )
        //点击跳转课程
        helper.itemView.setOnClickListener {
            val builder = AlertDialog.Builder(it.context)
            builder.setMessage("该课程已过期,请学习其它有效课程")
            // The positive button carries a null listener, so it only closes the dialog.
            builder.setPositiveButton("取消", null)
            // && binds tighter than ||, so this reads courseExpired || (orderExpired && !up).
            // Example: courseExpired=false, orderExpired=true, up=true fails this test and falls
            // to the buy-again branch.
            if (entity.courseExpired || entity.orderExpired && !entity.up) {
                builder.show()
            } else if (!entity.courseExpired && entity.orderExpired && entity.up) {
                builder.setNegativeButton("再次购买") { _, _ ->
                    enterCourseDetails(entity, helper.itemView.context)
                }
                builder.show()
            } else {
                enterCourseDetails(entity, helper.itemView.context)
            }
        }

    }

    private fun enterCourseDetails(
        item: BoughtCourseItem.CourseEntity,
        context: Context
    ) {
        // comboType 0 opens CourseActivity, and any other value opens CourseComboDetailsActivity,
        // both with seriesId.
        var comboType = item.comboType
        if (comboType == 0) {
            CourseActivity.start(context, item.seriesId)
        } else {
            CourseComboDetailsActivity.start(
                context,
                item.seriesId
            )
        }
    }

}
