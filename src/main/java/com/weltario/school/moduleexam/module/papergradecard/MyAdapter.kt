/*
 * Shows one cell per AnswerCardEntity. Each cell is a MaterialButton labelled with the question's
 * number and coloured by the entity's answerRight code. The base adapter inflates the
 * exam_item_exam_answer_card layout and calls convert for each bound position.
 */
package com.weltario.school.moduleexam.module.papergradecard

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.button.MaterialButton
import com.weltario.school.R
import com.weltario.school.moduleexam.entity.AnswerCardEntity
import com.lorvinix.basic.extensions.toColorStateList

class MyAdapter : BaseQuickAdapter<AnswerCardEntity, BaseViewHolder>(R.layout.exam_item_exam_answer_card) {

    override fun convert(holder: BaseViewHolder, item: AnswerCardEntity) {
        val context = holder.itemView.context
        val tvOptionName = holder.getView<MaterialButton>(R.id.tvOption)
        // index is zero-based, so index 0 is shown as "1".
        tvOptionName.text = (item.index + 1).toString()
        // The codes are 1 for right (primary tint, white text), 2 for wrong (red tint, white text)
        // and 3 for not done (rounded drawable, no tint). Any other value gets the divider-line
        // tint with gray text.
        when (item.answerRight) {
            1 -> {
                //正确
                tvOptionName.backgroundTintList = ContextCompat.getColor(context, R.color.colorPrimary).toColorStateList()
                tvOptionName.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
            }
            2 -> {
                //错误
                tvOptionName.backgroundTintList = ContextCompat.getColor(context, R.color.colorRed).toColorStateList()
                tvOptionName.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
            }
            3 -> {
                //未做
                tvOptionName.background = ContextCompat.getDrawable(context, R.drawable.semi_round_backgroud)
                // The tint is cleared after the drawable is set, so a tint left from an earlier
                // bind of this recycled view does not recolour the drawable.
                tvOptionName.backgroundTintList = null
                tvOptionName.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
            }
            else -> {
                tvOptionName.backgroundTintList = ContextCompat.getColor(context, R.color.colorDivideLine).toColorStateList()
                tvOptionName.setTextColor(ContextCompat.getColor(context, R.color.textColorGray))
            }
        }
    }
}
