/*
 * Binds each order to the item_course_buy_record row and supports paged loading through
 * LoadMoreModule. Pay and delete taps go to lambdas that the hosting screen registers, and a
 * delete goes through only after the user confirms it in a dialog. Two fields decide what a row
 * shows: comboType picks the button or the package icon, and orderStatus picks awaiting-payment or
 * paid text.
 */
package com.weltario.school.module.unpaid

import android.text.Html
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.button.MaterialButton
import com.weltario.school.R
import com.lorvinix.basic.extensions.dp2px
import com.lorvinix.basic.extensions.loadImage
import com.lorvinix.basic.extensions.toColorStateList
import com.lorvinix.basic.extensions.toTwoDecimal

class UnpaidAdapter : BaseQuickAdapter<UnpaidItemEntity, BaseViewHolder>(R.layout.item_course_buy_record), LoadMoreModule {

    /**
     * Both listeners stay null until set, and until then taps do nothing.
     */
    private var deleteListener: ((UnpaidItemEntity) -> Unit)? = null
    private var payListener: ((UnpaidItemEntity) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: UnpaidItemEntity) {
        holder.getView<TextView>(R.id.tvTitle).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            setLineSpacing(2.dp2px().toFloat(), 1.0f)
            setLines(3)
        }

        holder.loadImage(R.id.ivLogo, item.bannerImg)
        holder.setText(R.id.tvOrderNo, "订单编号: ${item.orderNum}")
        holder.setText(R.id.tvTitle, Html.fromHtml("${item.name}  <br/><small><font color='#999999'>${item.typeName}</font></small>"))
        holder.setText(R.id.tvStudyCount, "${item.studyNum}人学习")
        // The entity getter has already divided actualMoney by 100, so a stored 12345 arrives here
        // as 123.45 before formatting.
        holder.setText(R.id.tvPrice, "¥ ${item.actualMoney.toTwoDecimal()}")
        holder.setText(R.id.tvTime, item.creatTime)
        holder.setVisible(R.id.btnOperate, item.comboType == 0)
        holder.setVisible(R.id.ivTaoCan, item.comboType == 1)

        val btnOperate = holder.getView<MaterialButton>(R.id.btnOperate)
        // Statuses 0 and 2 both count as awaiting payment; any other value, including the 1 set
        // after a pay event, shows as paid.
        when (item.orderStatus) {
            0, 2 -> {
                holder.setText(R.id.tvPayStatus, "待支付")
                // Holders are reused, so a button hidden for a paid row is shown again here.
                holder.setGone(R.id.btnOperate, false)
                btnOperate.text = "立即支付"
                btnOperate.backgroundTintList = ContextCompat.getColor(
                    holder.itemView.context, R.color.colorPrimary
                ).toColorStateList()
                // Reassigned on every bind so the click captures this row's item, not one bound
                // earlier.
                btnOperate.setOnClickListener {
                    payListener?.invoke(item)
                }
            }
            else -> {
                holder.setText(R.id.tvPayStatus, "支付成功")
                holder.setGone(R.id.btnOperate, true)
            }
        }

        holder.getView<View>(R.id.ivDelete).setOnClickListener {
            val builder = AlertDialog.Builder(holder.itemView.context)
            builder.setMessage("确定要删除本条订单吗?")
            builder.setNegativeButton("取消", null)
            builder.setPositiveButton("确定") { _, _ ->
                deleteListener?.invoke(item)
            }
            builder.show()
        }
    }

    fun setOnDeleteListener(listener: (UnpaidItemEntity) -> Unit) {
        deleteListener = listener
    }

    fun setOnPayListener(listener: (UnpaidItemEntity) -> Unit) {
        payListener = listener
    }

}
