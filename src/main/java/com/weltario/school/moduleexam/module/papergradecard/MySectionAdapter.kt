/*
 * Shows an answer card grouped by question. Header rows use the tigan header layout and show the
 * question number. Item rows use the same numbered-button styling as MyAdapter, keyed by
 * answerRight. The section base class sends header entries to convertHeader and all other entries
 * to convert.
 */
package com.weltario.school.moduleexam.module.papergradecard

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.button.MaterialButton
import com.weltario.school.R
import com.weltario.school.adapter.MySection
import com.weltario.school.moduleexam.entity.AnswerCardEntity
import com.lorvinix.basic.extensions.toColorStateList

class MySectionAdapter(data: MutableList<MySection>) : BaseSectionQuickAdapter<MySection, BaseViewHolder>(
        R.layout.exam_item_answer_card_tigan_header, R.layout.exam_item_exam_answer_card, data) {

    override fun convert(holder: BaseViewHolder, item: MySection) {
        // Every non-header section must carry an AnswerCardEntity in obj. Any other type throws
        // ClassCastException here.
        val entity = item.obj as AnswerCardEntity

        val context = holder.itemView.context
        val tvOptionName = holder.getView<MaterialButton>(R.id.tvOption)
        tvOptionName.text = (entity.index + 1).toString()
        // The same codes as MyAdapter apply: 1 is right, 2 is wrong, 3 is not done, and anything
        // else is neutral.
        when (entity.answerRight) {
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
                tvOptionName.setBackgroundResource(R.drawable.semi_round_backgroud)
                tvOptionName.backgroundTintList = null
                // For code 3 the text here is gray, while MyAdapter uses white.
                tvOptionName.setTextColor(ContextCompat.getColor(context, R.color.textColorGray))
            }
            else -> {
                tvOptionName.backgroundTintList = ContextCompat.getColor(context, R.color.colorDivideLine).toColorStateList()
                tvOptionName.setTextColor(ContextCompat.getColor(context, R.color.textColorGray))
            }
        }
    }

    override fun convertHeader(helper: BaseViewHolder, item: MySection) {
        val tvTitle = helper.getView<TextView>(R.id.tvTitle)
        // obj is put into the title as it is. For example, an obj of 3 gives "第3题".
        tvTitle.text = "第${item.obj}题"
        // All compound drawables are removed, so a header shows only its text.
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }
}
