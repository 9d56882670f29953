/*
 * Binds the answer options of one exam question and writes the user's input back into each
 * AnswerItem. Tapping a single-choice row moves the check mark to it and posts a NextQuestionEvent
 * on RxBus 500 ms later. Tapping a multiple-choice row toggles it. An edit box copies typed text
 * into item.value. Colours, text size and option bubble size are read from ModeFontLiveData on
 * every bind.
 */
package com.weltario.school.moduleexam.module.paperquestions.paperexam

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
import com.lorvinix.basic.extensions.dp2px
import com.lorvinix.basic.extensions.click
import com.lorvinix.basic.utils.L

class MyAnswerAdapter(data: MutableList<PaperQuestionEntity.AnswerItem>)
    : BaseMultiItemQuickAdapter<PaperQuestionEntity.AnswerItem, BaseViewHolder>(data) {
    /**
     * Four layouts are registered under view types 0 to 3, and each row's layout is chosen by its
     * item's view type.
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
        // Each lookup may return null because not every layout holds every view, so all later uses
        // go through safe calls.
        val tvOption = holder.itemView.findViewById<BubbleTextView>(R.id.tvOption)
        val illValue = holder.itemView.findViewById<ImageLinearLayout>(R.id.illValue)
        val etContent = holder.itemView.findViewById<EditText>(R.id.etContent)
        tvOption?.setText(item.option)
        illValue?.setText(item.value)
        // A recycled EditText still holds the watcher of the item it last showed, kept in its tag.
        // Removing that watcher first stops typing, and the setText below, from writing into that
        // earlier item.
        val preTextWatcher = etContent?.tag
        if (preTextWatcher is TextWatcher) etContent?.removeTextChangedListener(preTextWatcher)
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
        etContent?.addTextChangedListener(textWatcher)
        etContent?.tag = textWatcher
        // The new watcher is already attached, so this setText fires onTextChanged. If value is
        // empty and lastAnswer is "abc", item.value becomes "abc" and isChecked becomes true. The
        // next line then puts the cursor at index 3, the end of the text.
        etContent?.setText(if (item.value.isNotEmpty()) item.value else item.lastAnswer)
        etContent?.setSelection(item.value.length)
        holder.itemView.click {
            var before: PaperQuestionEntity.AnswerItem? = null
            // 0: single choice, 1: multiple choice
            when (item.type) {
                0 -> {
                    // If the tapped row was already the checked one, before is that same item: it
                    // is unchecked and then checked again, so it stays selected.
                    before = data.find { it.isChecked }
                    before?.isChecked = false
                    item.isChecked = true
                    notifyItemChanged(data.indexOf(before))
                    notifyItemChanged(data.indexOf(item))
                    it.postDelayed(
                            {
                                RxBus.getDefaultInstance().post(NextQuestionEvent())
                            }, 500
                    )
                }
                1 -> {
                    // The check state flips on each tap, independent of the other rows.
                    item.isChecked = item.isChecked == false
                    notifyItemChanged(data.indexOf(item))
                }
            }


        }
        val modeFont = ModeFontLiveData.value
        val fontPrimaryColor =
                if (modeFont.showMode == ModeFont.ShowMode.DARK) ContextCompat.getColor(holder.itemView.context, R.color.textColorNights) else ContextCompat.getColor(holder.itemView.context, R.color.textColorPrimary)
        val divideLineColor =
                if (modeFont.showMode == ModeFont.ShowMode.DARK) Color.parseColor("#3A3A3D") else ContextCompat.getColor(context, R.color.colorDivideLine)
        // A checked option is drawn with the primary fill and white text. An unchecked one uses
        // the divider fill, which is a fixed dark grey in dark mode, and the theme text colour.
        if (item.isChecked) {
            tvOption?.setFillColor(ContextCompat.getColor(context, R.color.colorPrimary))
            tvOption?.setTextColor(Color.WHITE)
            tvOption?.requestLayout()
        } else {
            val textColor =
                    if (modeFont.showMode == ModeFont.ShowMode.DARK) ContextCompat.getColor(holder.itemView.context, R.color.textColorNights) else ContextCompat.getColor(holder.itemView.context, R.color.textColorPrimary)

            tvOption?.setFillColor(divideLineColor)
            tvOption?.setTextColor(textColor)
            tvOption?.requestLayout()
        }
        illValue?.setTextColor(fontPrimaryColor)
        tvOption?.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                modeFont.fontSize
        )
        // The bubble side is the font size plus 8, each converted with dp2px. With fontSize 16
        // this is the pixel value of 24.
        val size = modeFont.fontSize.dp2px() + 8.dp2px()
        tvOption?.layoutParams?.height = size.toInt()
        tvOption?.layoutParams?.width = size.toInt()
        illValue?.let { it.setFontSize(modeFont.fontSize) }

        // Half the side as the corner radius makes the square single-choice bubble a circle. Other
        // types get a rounded square whose radius equals the font size.
        if (item.type == 0)
            tvOption?.setCornerRadius(size / 2)
        else
            tvOption?.setCornerRadius(modeFont.fontSize)

    }

}
