/*
 * Binds the answer card's MySection list to two layouts. Question items become numbered
 * MaterialButtons coloured by whether they have an answer. Headers become either a group title or
 * a stem label. Each branch sets text, colours, size and background, so a recycled view does not
 * keep styling from another state or header kind.
 */
package com.weltario.school.moduleexam.module.paperquestions.answercard

import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.button.MaterialButton
import com.weltario.school.R
import com.weltario.school.adapter.MySection
import com.weltario.school.moduleexam.entity.AnswerCardEntity
import com.weltario.school.moduleexam.entity.PaperQuestionEntity
import com.lorvinix.basic.extensions.toColorStateList

class MySectionAdapter(data: MutableList<MySection>) :
    BaseSectionQuickAdapter<MySection, BaseViewHolder>(
        R.layout.exam_item_answer_card_tigan_header,
        R.layout.exam_item_exam_answer_card,
        data
    ) {
    /**
     * The base adapter routes non-header sections here. Every one built by
     * AnswerCardDialogFragment holds an AnswerCardEntity.
     */
    override fun convert(holder: BaseViewHolder, item: MySection) {
        val answerCardEntity = item.obj as AnswerCardEntity
        val context = holder.itemView.context
        val button = holder.getView<MaterialButton>(R.id.tvOption)
        // This shows the 1-based index, which is the overall position for plain questions and the
        // position within its stem for sub-questions.
        button.text = (answerCardEntity.index + 1).toString()
        // An empty value means nothing was checked, so the button blends into the background with
        // gray text. Otherwise it is filled with the primary colour and white text.
        if (answerCardEntity.value.isEmpty()) {
            button.backgroundTintList =
                ContextCompat.getColor(context, R.color.colorBackground).toColorStateList()
            button.setTextColor(ContextCompat.getColor(context, R.color.textColorGray))
            button.strokeColor =
                ContextCompat.getColor(context, R.color.colorBackground).toColorStateList()
        } else {
            button.backgroundTintList =
                ContextCompat.getColor(context, R.color.colorPrimary).toColorStateList()
            button.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
            button.strokeColor =
                ContextCompat.getColor(context, R.color.colorPrimary).toColorStateList()
        }
    }

    override fun convertHeader(helper: BaseViewHolder, item: MySection) {
        val textView = helper.getView<TextView>(R.id.tvTitle)
        val obj = item.obj
        // A String is a group title and a PaperQuestionEntity is a stem. Any other object leaves
        // the view as it was last bound.
        if (obj is String) {
            textView.text = obj
            textView.setTextColor(ContextCompat.getColor(helper.itemView.context, R.color.textColorGray))
            textView.setBackgroundResource(R.color.colorBackground)
            textView.textSize = 14F
            // Clears any drawables left on the reused title view.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

        } else if (obj is PaperQuestionEntity) {
            // The number comes from indexStr, which createTiGanData sets before the list reaches
            // this adapter.
            textView.text = "第" + obj.indexStr + "题"
            textView.setTextColor(ContextCompat.getColor(helper.itemView.context, R.color.textColorPrimary))
            textView.textSize = 16F
            textView.setBackgroundColor(Color.TRANSPARENT)
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }
}
