/*
 * Binds exam answer options of four registered layout types into a list and writes taps and typing
 * straight back into the AnswerItem objects. convert runs for each bound row: it fills the option
 * label and value, and rewires a text watcher so that typed text updates item.value and
 * item.isChecked. It then sets the click handler and styles the option badge from isChecked and
 * from the mode and font size in ModeFontLiveData. Clicks change isChecked in the shared data list
 * and call notifyItemChanged, which runs convert again so the styling follows the new state. The
 * canSelect flag, set from outside, gates all click handling.
 */
package com.weltario.school.moduleexam.module.paperquestions.chapterexam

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

class MyAnswerAdapter : BaseMultiItemQuickAdapter<PaperQuestionEntity.AnswerItem, BaseViewHolder>() {
    //可选择
    private var canSelect = true

    init {
        // item types: 0 radio, 1 multiple choice, 2 free text, 3 stem
        addItemType(
                0,
                R.layout.exam_item_exam_answer_radio
        )
        addItemType(
                1,
                R.layout.exam_item_exam_answer_mult
        )
        addItemType(
                2,
                R.layout.exam_item_exam_answer_editview
        )
        addItemType(
                3,
                R.layout.exam_item_exam_answer_stem
        )
    }

    override fun convert(holder: BaseViewHolder, item: PaperQuestionEntity.AnswerItem) {
        val context = holder.itemView.context

        L.d(Gson().toJson(item))
        val tvOption = holder.itemView.findViewById<BubbleTextView>(R.id.tvOption)
        val illValue = holder.itemView.findViewById<ImageLinearLayout>(R.id.illValue)
        val editView = holder.itemView.findViewById<EditText>(R.id.etContent)

        tvOption?.text = item.option
        illValue?.setText(item.value)
        // drop the watcher left over from a recycled holder
        (editView?.tag as? TextWatcher)?.run {
            editView.removeTextChangedListener(this)
        }

            val textWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    item.value = s.toString()
                    item.isChecked = s.isNotEmpty()
                }
            }
            // The watcher is attached before setText, so the setText call itself fires
            // onTextChanged. If value is empty, lastAnswer is copied into item.value and marks the
            // item checked.
            editView?.addTextChangedListener(textWatcher)
            editView?.tag = textWatcher
            editView?.setText(if (item.value.isNotEmpty()) item.value else item.lastAnswer)
            // item.value already equals the shown text here because the watcher ran, so the cursor
            // lands at its end.
            editView?.setSelection(item.value.length)

        holder.itemView.click {
            if(!canSelect){
                return@click
            }
            // Type 0 keeps a single checked item in the list, while type 1 toggles independently.
            // Types 2 and 3 ignore taps.
            when (item.type) {
                0 -> {
                    val selectedItem = data.firstOrNull { it.isChecked }
                    selectedItem?.isChecked = false
                    item.isChecked = true
                    notifyItemChanged(data.indexOf(selectedItem))
                    notifyItemChanged(data.indexOf(item))
                    // Fires the next-question event half a second after a single-choice pick, so
                    // the new highlight shows first.
                    it.postDelayed({ RxBus.defaultInstance.post(NextQuestionEvent()) }, 500L)
                }
                1 -> {
                    item.isChecked = !item.isChecked
                    notifyItemChanged(data.indexOf(item))
                }
            }
        }

        val modeFontEntity = ModeFontLiveData.value
        val color = if (modeFontEntity.showMode == ModeFont.ShowMode.DARK) {
            ContextCompat.getColor(holder.itemView.context, R.color.textColorNights)
        } else {
            ContextCompat.getColor(holder.itemView.context, R.color.textColorPrimary)
        }


        // Unchecked badges get this fill, and checked badges use the primary colour with white
        // text.
        val resColor =
                if (modeFontEntity.showMode == ModeFont.ShowMode.DARK) Color.parseColor("#3A3A3D") else ContextCompat.getColor(context, R.color.colorDivideLine)
        if (item.isChecked) {
            tvOption?.setFillColor(ContextCompat.getColor(context, R.color.colorPrimary))
            tvOption?.setTextColor(Color.WHITE)
            tvOption?.requestLayout()
        } else {
            val itemTxtColor = if (modeFontEntity.showMode == ModeFont.ShowMode.DARK) {
                ContextCompat.getColor(holder.itemView.context, R.color.textColorNights)
            } else {
                ContextCompat.getColor(holder.itemView.context, R.color.textColorPrimary)
            }

            tvOption?.setFillColor(resColor)
            tvOption?.setTextColor(itemTxtColor)
            tvOption?.requestLayout()
        }

        illValue?.setTextColor(color)
        tvOption?.setTextSize(TypedValue.COMPLEX_UNIT_SP, modeFontEntity.fontSize)
        // Badge side is the font size plus 8, both converted as dp to pixels; for example,
        // fontSize 16 gives 24dp square.
        var height = modeFontEntity.fontSize.dp2px() + 8.dp2px()
        tvOption?.layoutParams?.height = height.toInt()
        tvOption?.layoutParams?.width = height.toInt()
        illValue?.setFontSize(modeFontEntity.fontSize)
        // Half the side as the radius makes a single-choice badge a circle, while other types get
        // rounded squares.
        if (item.type == 0) {
            tvOption?.setCornerRadius((height / 2))
        } else {
            tvOption?.setCornerRadius(modeFontEntity.fontSize)
        }
    }

    fun canSelect(canSelect: Boolean) {
        this.canSelect = canSelect
    }
}
