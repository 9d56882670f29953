/*
 * Binds one knowledge-point row of the chapter info list for nodes of view type 2. convert casts
 * the node to a KnowledgeEntity, shows a progress bar or a rating bar by level, and styles the
 * action button and description by knowledgeStatus, tinting the accuracy percentage from red to
 * green. The button starts ChapterExamActivity, or for status 1 first opens a dialog that can also
 * request analysis through the activity's ChapterInfoViewModel.
 */
package com.weltario.school.moduleexam.module.chapterinfo.adapter

import android.animation.ArgbEvaluator
import android.text.Html
import android.view.View
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.button.MaterialButton
import com.weltario.school.R
import com.weltario.school.moduleexam.module.chapterinfo.ChapterInfoActivity
import com.weltario.school.moduleexam.module.chapterinfo.ChapterInfoEntity
import com.weltario.school.moduleexam.module.chapterinfo.ChapterInfoViewModel
import com.weltario.school.moduleexam.module.paperquestions.chapterexam.ChapterExamActivity
import com.lorvinix.basic.extensions.getColor
import com.lorvinix.basic.extensions.toColorStateList
import com.lorvinix.basic.utils.Utils

class ThreeNodeProvider : BaseNodeProvider() {
    /**
     * The node adapter routes nodes of this type to this provider.
     */
    override val itemViewType: Int = 2
    override val layoutId: Int = R.layout.exam_item_chapter_info_section3
    /**
     * Reused for every bound row rather than created per convert call.
     */
    var argbEvaluator = ArgbEvaluator()

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // Any node routed here must be a KnowledgeEntity; another node type would throw
        // ClassCastException.
        val entity = item as ChapterInfoEntity.KnowledgeEntity

        val btnOperate = helper.getView<MaterialButton>(R.id.btnOperate)
        val ratingBar = helper.getView<RatingBar>(R.id.ratingBar)
        val progressBar = helper.getView<ProgressBar>(R.id.progressBar)
        val tvDesc = helper.getView<TextView>(R.id.tvDesc)

        helper.setText(R.id.tvName, entity.knowledgeName)

        // Level 0 shows the progress bar alone; otherwise the rating bar shows and the progress
        // bar is GONE, while INVISIBLE keeps the rating bar's space reserved.
        ratingBar.visibility = if (entity.level == 0) View.INVISIBLE else View.VISIBLE
        progressBar.visibility = if (entity.level == 0) View.VISIBLE else View.GONE
        ratingBar.progress = entity.level
        // The bar fills by completed over total questions, e.g. 3 completed of 10 fills it to 30%.
        progressBar.max = entity.knowledgeQuestionNum
        progressBar.progress = entity.knowledgeCompleteNum

        val color = getColor(R.color.colorRed)
        val color1 = getColor(R.color.colorGreen)
        // Accuracy is a 0–100 percentage scaled to a 0–1 fraction, so 0 gives pure red, 100 pure
        // green and 50 a channel-by-channel midpoint between the two.
        val rightColor = argbEvaluator
            .evaluate(
                entity.knowledgeAccuracy / 100f,
                color,
                color1
            )
        // Each of status 0, 1 and 2 sets its own button label, colours and description format.
        when (entity.knowledgeStatus) {
            0 -> {
                btnOperate.text = "继续"
                btnOperate.setTextColor(ContextCompat.getColor(Utils.app, R.color.colorGreen))
                btnOperate.backgroundTintList =
                    ContextCompat.getColor(Utils.app, R.color.colorTransparent).toColorStateList()
                btnOperate.strokeColor =
                    ContextCompat.getColor(Utils.app, R.color.colorGreen)
                        .toColorStateList()
                // Levels 1 to 4 map to a bracketed label; any other level, including 0, leaves it
                // empty so the text starts with a space.
                val level = when (entity.level) {
                    1 -> "(了解)"
                    2 -> "(理解)"
                    3 -> "(掌握)"
                    4 -> "(重要)"
                    else -> ""
                }
                tvDesc.text =
                    Html.fromHtml(
                        "$level ${entity.knowledgeCompleteNum}/${entity.knowledgeQuestionNum}　正确率" +
                                "<font color='$rightColor'>${entity.knowledgeAccuracy.toInt()}%</font>"
                    )
            }
            1 -> {
                btnOperate.text = "重做"
                btnOperate.setTextColor(ContextCompat.getColor(Utils.app, R.color.colorWhite))
                btnOperate.backgroundTintList =
                    ContextCompat.getColor(Utils.app, R.color.colorPrimary).toColorStateList()
                btnOperate.strokeColor =
                    ContextCompat.getColor(Utils.app, R.color.colorPrimary).toColorStateList()
                val level = when (entity.level) {
                    1 -> "(了解)"
                    2 -> "(理解)"
                    3 -> "(掌握)"
                    4 -> "(重要)"
                    else -> ""
                }
                // Unlike status 0, the completed count is wrapped in a fixed dark font colour, and
                // the accuracy keeps the interpolated tint.
                tvDesc.text =
                    Html.fromHtml(
                        "$level <font color='#171A20'>${entity.knowledgeCompleteNum}</font>/${entity.knowledgeQuestionNum}　　正确率" +
                                "<font color='$rightColor'>${entity.knowledgeAccuracy.toInt()}%</font>"
                    )
            }
            2 -> {
                btnOperate.text = "做题"
                btnOperate.setTextColor(ContextCompat.getColor(Utils.app, R.color.colorPrimary))
                btnOperate.backgroundTintList =
                    ContextCompat.getColor(Utils.app, R.color.colorTransparent).toColorStateList()
                btnOperate.strokeColor =
                    ContextCompat.getColor(Utils.app, R.color.colorPrimary)
                        .toColorStateList()
                val level = when (entity.level) {
                    1 -> "(了解)"
                    2 -> "(理解)"
                    3 -> "(掌握)"
                    4 -> "(重要)"
                    else -> ""
                }
                tvDesc.text =
                    "$level ${entity.knowledgeCompleteNum}/${entity.knowledgeQuestionNum}"
            }
        }
        // The listener reads knowledgeStatus when clicked, not when bound, so it follows the
        // entity's value at tap time.
        btnOperate.setOnClickListener {
            if (entity.knowledgeStatus == 1) {
                val builder = AlertDialog.Builder(helper.itemView.context)
                builder.setMessage("清空当前做题记录并重新开始练习？")
                // The row's context is cast to ChapterInfoActivity to reach the activity-scoped
                // ViewModel shared with that screen; the first argument is passed as an empty
                // string.
                builder.setNegativeButton("查看解析") { di, i ->
                    ViewModelProviders.of(helper.itemView.context as ChapterInfoActivity)
                        .get(ChapterInfoViewModel::class.java)
                        .chapterWatchAnalysis("", entity.knowledgeId)
                }
                builder.setNeutralButton("取消") { di, i ->
                }
                // Confirming passes true as the extra flag to ChapterExamActivity.start, the only
                // path here that sets it.
                builder.setPositiveButton("重做") { di, i ->
                    ChapterExamActivity.start(helper.itemView.context, "", entity.knowledgeId, true)
                }
                builder.show()
            } else {
                // Statuses other than 1 start the exam straight away, without a confirmation
                // dialog.
                ChapterExamActivity.start(helper.itemView.context, "", entity.knowledgeId)
            }
        }
    }
}
