/*
 * Binds live-session entities into item_live2 rows, with load-more paging from LoadMoreModule.
 * convert fills the cover, time, title and teacher fields, then picks the option button's label,
 * tint, text colour and state icon from liveStatus. For status 0 it also compares the start and
 * end timestamps with the current clock. Tapping the button stores the item in currentItem and
 * then calls the listener set through setOptionBtnOnClick. Tapping the row opens
 * LiveDetailActivity with the item's scheduleId. Every branch sets all four button properties, so
 * a recycled row never keeps the previous row's style.
 */
package com.weltario.school.adapter

import android.graphics.Color
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.button.MaterialButton
import com.weltario.school.R
import com.weltario.school.entity.LiveItemEntity2
import com.weltario.school.module.livedetail.LiveDetailActivity
import com.lorvinix.basic.extensions.getHHMM
import com.lorvinix.basic.extensions.loadImage
import com.lorvinix.basic.extensions.toColorStateList

class LiveAdapter2 : BaseQuickAdapter<LiveItemEntity2, BaseViewHolder>(R.layout.item_live2),
    LoadMoreModule {

    /**
     * Holds the last item whose option button was tapped, so code outside the listener can read it
     * later; it stays null until the first tap.
     */
    var currentItem: LiveItemEntity2? = null
    /**
     * Each lazy colour is parsed once, on first use, and then shared by every row this adapter
     * binds.
     */
    private val greenColor: Int by lazy { Color.parseColor("#32CE8E") }
    private val blueColor: Int by lazy { Color.parseColor("#278DFC") }
    private val grayColor: Int by lazy { Color.parseColor("#F5F5F5") }
    private val blue2Color: Int by lazy { Color.parseColor("#28CADA") }
    private val blue3Color: Int by lazy { Color.parseColor("#E5FDFF") }

    /**
     * Stays null until setOptionBtnOnClick is called; a tap before then still updates currentItem
     * but invokes nothing.
     */
    private var mOptionBtnClickListener: ((item: LiveItemEntity2) -> Unit)? = null

    fun setOptionBtnOnClick(listener: ((item: LiveItemEntity2) -> Unit)) {
        mOptionBtnClickListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: LiveItemEntity2) {
        holder.loadImage(R.id.ivLogo, item.coverUrl)
        // The same startTimestamp is compared with System.currentTimeMillis below, so both must
        // use the same time unit.
        holder.setText(R.id.tvTime, item.startTimestamp.getHHMM())
        holder.setText(R.id.tvTitle, item.name)
        holder.loadImage(R.id.ivTeacherPortrait, item.imgUrl)
        holder.setText(R.id.tvTeacherName, item.teacherName)

        val btnOption = holder.getView<MaterialButton>(R.id.btnOption)
        val ivStateIcon = holder.getView<ImageView>(R.id.ivStateIcon)
        when (item.liveStatus) {
            0 -> {
                // 未开播
                val timestamp = System.currentTimeMillis()
                // Status 0 is split by the clock. A future start leads to the two booking states.
                // Otherwise the session is ended if endTimestamp has passed, and waiting if not.
                // Example: start 10:00, end 11:00, now 10:30 gives the waiting style. A start
                // exactly equal to now counts as not in the future.
                if (item.startTimestamp > timestamp) {
                    // A non-empty subscriptionId marks the session as already booked; an empty one
                    // shows the booking button.
                    if (item.subscriptionId.isNotEmpty()) {
                        // 已预约
                        btnOption.text = "已预约"
                        btnOption.backgroundTintList = grayColor.toColorStateList()
                        btnOption.setTextColor(
                            ContextCompat.getColor(holder.itemView.context, R.color.textColorNights)
                        )
                        ivStateIcon.setImageResource(R.mipmap.ic_live_btn_state2)
                    } else {
                        // 未预约
                        btnOption.text = "立即预约"
                        btnOption.backgroundTintList = blueColor.toColorStateList()
                        btnOption.setTextColor(Color.WHITE)
                        ivStateIcon.setImageResource(R.mipmap.ic_live_btn_state3)
                    }
                } else {
                    if (item.endTimestamp < timestamp) {
                        // 直播结束
                        btnOption.backgroundTintList = Color.TRANSPARENT.toColorStateList()
                        btnOption.text = "直播结束"
                        btnOption.setTextColor(
                            ContextCompat.getColor(holder.itemView.context, R.color.textColorNights)
                        )
                        ivStateIcon.setImageResource(R.mipmap.ic_live_btn_state4)
                    } else {
                        // 待直播
                        btnOption.backgroundTintList = blue3Color.toColorStateList()
                        btnOption.text = "待直播"
                        btnOption.setTextColor(blue2Color)
                        ivStateIcon.setImageResource(R.mipmap.ic_live_btn_state5)
                    }
                }
            }
            1 -> {
                // 直播中
                btnOption.backgroundTintList = greenColor.toColorStateList()
                btnOption.text = "进入学习"
                btnOption.setTextColor(Color.WHITE)
                ivStateIcon.setImageResource(R.mipmap.ic_live_btn_state1)
            }
            // Status 2 uses the same transparent tint, text colour and icon as the ended case of
            // status 0.
            2 -> {
                // 直播结束
                btnOption.backgroundTintList = Color.TRANSPARENT.toColorStateList()
                btnOption.text = "直播结束"
                btnOption.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.textColorNights),
                )
                ivStateIcon.setImageResource(R.mipmap.ic_live_btn_state4)
            }
            // Status 3 reuses the waiting style; any other value, including negatives, falls to
            // the replay style in the else branch.
            3 -> {
                // 回放
                btnOption.backgroundTintList = blue3Color.toColorStateList()
                btnOption.text = "回放准备"
                btnOption.setTextColor(blue2Color)
                ivStateIcon.setImageResource(R.mipmap.ic_live_btn_state5)
            }
            else -> {
                // 回看
                btnOption.backgroundTintList = blue2Color.toColorStateList()
                btnOption.text = "课程回看"
                btnOption.setTextColor(Color.WHITE)
                ivStateIcon.setImageResource(R.mipmap.ic_live_btn_state1)
            }
        }
        // tvPlaying is visible only for status 1 and hidden for every other status.
        holder.setGone(
            R.id.tvPlaying,
            item.liveStatus != 1
        )
        // Listeners are set again on each bind so that they capture this item, not the one last
        // bound to this recycled holder.
        btnOption.setOnClickListener {
            currentItem = item
            mOptionBtnClickListener?.invoke(item)
        }
        holder.itemView.setOnClickListener {
            LiveDetailActivity.start(holder.itemView.context, item.scheduleId)
        }
    }
}
