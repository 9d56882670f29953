/*
 * Binds the answer options of one question into list rows, choosing the row layout from the item's
 * type. Each bind fills the option label and value, and hooks any text box so that typing writes
 * back into the item. Taps change the selection and refresh the affected rows. Colours and sizes
 * are then applied from the current ModeFontLiveData value. The AnswerItem objects themselves hold
 * the answer state, because isChecked and value are changed in place and convert reads them back
 * on the next bind.
 */
package com.weltario.school.moduleexam.module.paperquestions

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cpiz.android.bubbleview.BubbleTextView
import com.google.gson.Gson
import com.weltario.school.R
import com.weltario.school.moduleexam.entity.PaperQuestionEntity
import com.weltario.school.moduleexam.entity.event.NextQuestionEvent
import com.weltario.school.moduleexam.modefont.ModeFont
import com.weltario.school.moduleexam.modefont.ModeFontLiveData
import com.weltario.school.moduleexam.weight.ImageLinearLayout
import com.lorvinix.basic.common.RxBus
import com.lorvinix.basic.extensions.click
import com.lorvinix.basic.extensions.dp2px
import com.lorvinix.basic.utils.L

/**
 * Kotlin's toMutableList copies the list but not its elements, so selections and typed text land
 * on the same AnswerItem objects the caller passed in.
 */
class MyAnswerAdapter(data: List<PaperQuestionEntity.AnswerItem>) : BaseMultiItemQuickAdapter<PaperQuestionEntity.AnswerItem, BaseViewHolder>(data.toMutableList()) {


    /**
     * The type numbers registered here are the ones the click handler switches on: 0 selects one
     * option, 1 toggles, and 2 and 3 ignore taps.
     */
    init {
        addItemType(0, R.layout.exam_item_exam_answer_radio)
        addItemType(1, R.layout.exam_item_exam_answer_mult)
        addItemType(2, R.layout.exam_item_exam_answer_editview)
        addItemType(3, R.layout.exam_item_exam_answer_stem)
    }

    override fun convert(holder: BaseViewHolder, item: PaperQuestionEntity.AnswerItem) {
        val context = holder.itemView.context
        L.d(Gson().toJson(item))
        // The four layouts hold different views, so any of these lookups can return null, which is
        // why every later use goes through a safe call.
        val tvOption = holder.itemView.findViewById<BubbleTextView>(R.id.tvOption)
        val illValue = holder.itemView.findViewById<ImageLinearLayout>(R.id.illValue)
        val etContent = holder.itemView.findViewById<EditText>(R.id.etContent)
        tvOption?.text = item.option
        illValue?.setText(item.value)
        etContent?.let {
            // The watcher kept in the tag belongs to the previously bound item; drop it before rebinding
            val tag = it.tag
            if (tag is TextWatcher) {
                it.removeTextChangedListener(tag)
            }
            val textWatcher = object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // Every edit is copied into the item, and the item counts as chosen exactly when
                // its text is non-empty.
                override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                    item.value = text.toString()
                    item.isChecked = text.isNotEmpty()
                }

                override fun afterTextChanged(s: Editable?) {
                }
            }
            // The watcher is attached before setText, so restoring the stored value also runs
            // onTextChanged and derives isChecked from that value again.
            etContent?.addTextChangedListener(textWatcher)
            etContent?.tag = textWatcher
            etContent?.setText(item.value)
            etContent?.setSelection(item.value.length)
        }
        holder.itemView.click {
            when (item.type) {
                0 -> {
                    // Only the first checked item is cleared, which works because type-0 taps
                    // leave at most one option checked.
                    val o = this@MyAnswerAdapter.data.find { it.isChecked }
                    o?.isChecked = false
                    item.isChecked = true
                    // Both the old and the new row are rebound so their bubble colours swap. If no
                    // option was checked before, indexOf returns -1.
                    notifyItemChanged(this@MyAnswerAdapter.data.indexOf(o))
                    notifyItemChanged(this@MyAnswerAdapter.data.indexOf(item))
                    // A single choice moves on to the next question after a short delay
                    it.postDelayed({
                        RxBus.getDefaultInstance().post(NextQuestionEvent())
                    }, 500)
                }
                1 -> {
                    item.isChecked = !item.isChecked
                    notifyItemChanged(this@MyAnswerAdapter.data.indexOf(item))
                }
            }
        }
        // All styling below reads the shared mode value at bind time, so a mode change shows up
        // only after the rows are rebound.
        val value = ModeFontLiveData.value
        val textColor = if (value.showMode == ModeFont.ShowMode.DARK) ContextCompat.getColor(holder.itemView.context, R.color.textColorNights) else ContextCompat.getColor(holder.itemView.context, R.color.textColorPrimary)
        val unChooseColor = if (value.showMode == ModeFont.ShowMode.DARK) Color.parseColor("#3A3A3D") else ContextCompat.getColor(context, R.color.colorDivideLine)
        if (item.isChecked) {
            tvOption?.let {
                it.setFillColor(ContextCompat.getColor(context, R.color.colorPrimary))
                it.setTextColor(Color.WHITE)
                it.requestLayout()
            }
        } else {
            tvOption?.let {
                it.setFillColor(unChooseColor)
                it.setTextColor(textColor)
                it.requestLayout()
            }
        }
        illValue?.setTextColor(textColor)

        tvOption?.setTextSize(TypedValue.COMPLEX_UNIT_SP, value.fontSize)
        // The bubble is a square one font size plus 8 dp wide; for example, fontSize 16 gives 16
        // dp + 8 dp = 24 dp, converted to pixels.
        val dimenInt = (value.fontSize.dp2px() + 8.dp2px())
        tvOption?.layoutParams?.height = dimenInt.toInt()
        tvOption?.layoutParams?.width = dimenInt.toInt()
        illValue?.setFontSize(value.fontSize)
        // For single choice the radius is half the side, which makes a circle (24 dp gives 12 dp).
        // Other types use fontSize minus 4 and get a rounded square.
        if (item.type == 0) {
            tvOption?.setCornerRadius(dimenInt / 2)
        } else {
            tvOption?.setCornerRadius(value.fontSize - 4)
        }
    }
}
