/*
 * Binds the options of one question as read-only rows. Each item's type (0 to 3) picks the row
 * layout, and each option is marked against the user's answer and the right answer. convert finds
 * whichever of the option label, value view and edit box that layout has, disables them and fills
 * them. It colors the value text from the shared ModeFontLiveData, then picks the option's
 * background or fill color and sizes the label from the current font size. Font and mode are only
 * read at bind time, so PaperAnalysisPageFragment rebinds through notifyDataSetChanged when they
 * change.
 */
package com.weltario.school.moduleexam.module.paperquestions.paperanalysis

import android.util.TypedValue
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cpiz.android.bubbleview.BubbleTextView
import com.google.gson.Gson
import com.weltario.school.R
import com.weltario.school.moduleexam.entity.PaperQuestionEntity
import com.weltario.school.moduleexam.modefont.ModeFont
import com.weltario.school.moduleexam.modefont.ModeFontLiveData
import com.weltario.school.moduleexam.weight.ImageLinearLayout
import com.lorvinix.basic.extensions.dp2px
import com.lorvinix.basic.utils.L

class MyAnswerAdapter(data: List<PaperQuestionEntity.AnswerItem>, private val userAnswer: String) :
    BaseMultiItemQuickAdapter<PaperQuestionEntity.AnswerItem, BaseViewHolder>(data.toMutableList()) {

    /**
     * Each AnswerItem.type selects one of these four layouts, and the when below treats 1 as
     * multiple choice and every other type as a single-answer bubble.
     */
    init {
        addItemType(0, R.layout.exam_item_exam_answer_radio)
        addItemType(1, R.layout.exam_item_exam_answer_mult2)
        addItemType(2, R.layout.exam_item_exam_answer_editview)
        addItemType(3, R.layout.exam_item_exam_answer_stem)
    }

    override fun convert(holder: BaseViewHolder, item: PaperQuestionEntity.AnswerItem) {
        val context = holder.itemView.context
        L.d(Gson().toJson(item))
        // The lookups are nullable because not every layout holds every view, and each later use
        // goes through ?. or an is check.
        val tvOption: TextView? = holder.itemView.findViewById(R.id.tvOption)
        val illValue: ImageLinearLayout? = holder.itemView.findViewById(R.id.illValue)
        val etContent: EditText? = holder.itemView.findViewById(R.id.etContent)
        // Disabled so the rows can't be edited or toggled.
        tvOption?.isEnabled = false
        illValue?.isEnabled = false
        etContent?.isEnabled = false

        L.d(item.rightAnswer)
        L.d(item.option)
        tvOption?.text = item.option
        illValue?.setText(item.value)
        etContent?.setText(item.lastAnswer)
        val mode1 = ModeFontLiveData.value
        val textColor = if (mode1.showMode == ModeFont.ShowMode.DARK) {
            ContextCompat.getColor(holder.itemView.context, R.color.textColorNights)
        } else {
            ContextCompat.getColor(holder.itemView.context, R.color.textColorPrimary)
        }
        illValue?.setTextColor(textColor)

        when (item.type) {
            // multiple choice: background reflects chosen / correct state
            1 -> {
                // Containment is a substring check on the whole answer strings. With userAnswer
                // "A,B" and rightAnswer "A,C", option A gets bg4 (picked and right, but the whole
                // answer differs), B gets bg2 (picked, wrong), C gets bg1 (right but missed) and D
                // gets bg3.
                if (userAnswer.contains(item.option)) {
                    if (item.rightAnswer.contains(item.option)) {
                        if (item.rightAnswer == userAnswer) {
                            tvOption?.setBackgroundResource(R.mipmap.ic_option_bg1)
                        } else {
                            tvOption?.setBackgroundResource(R.mipmap.ic_option_bg4)
                        }
                    } else {
                        tvOption?.setBackgroundResource(R.mipmap.ic_option_bg2)
                    }
                } else if (item.rightAnswer.contains(item.option)) {
                    tvOption?.setBackgroundResource(R.mipmap.ic_option_bg1)
                } else {
                    tvOption?.setBackgroundResource(R.mipmap.ic_option_bg3)
                }
            }
             else -> {
                 // Here the options are compared by exact equality. A picked option that is also
                 // the right answer takes the primary color because that check comes first, so
                 // only a picked wrong option turns red.
                 if (tvOption is BubbleTextView) {
                     if (item.option == item.rightAnswer) {
                         tvOption.setFillColor(ContextCompat.getColor(context, R.color.colorPrimary))
                     }else if (item.option == userAnswer) {
                         tvOption.setFillColor(ContextCompat.getColor(context, R.color.colorRed))
                     }else {
                         tvOption.setFillColor(ContextCompat.getColor(context, R.color.colorImgBackground))
                     }
                 }
             }
        }

         tvOption?.setTextSize(TypedValue.COMPLEX_UNIT_SP, mode1.fontSize)
         // The label box is square. With fontSize 16 its side is 16.dp2px() plus 8.dp2px(), and
         // the corner radius below is half that side, which rounds a BubbleTextView label into a
         // circle.
         val tvH = mode1.fontSize.dp2px() + 8.dp2px()
         tvOption?.layoutParams?.height = tvH.toInt()
         tvOption?.layoutParams?.width = tvH.toInt()
         illValue?.setFontSize(mode1.fontSize)

         if (tvOption is BubbleTextView) {
             tvOption.setCornerRadius(tvH / 2)
         }
    }
}
