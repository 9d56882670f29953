/*
 * Binds a verse row under a section and decides what its action button does. When the verse is
 * expanded, the row shows a progress bar, a description tinted by accuracy and a button whose
 * label and colours follow verseStatus. When it is collapsed, those three views are hidden. For
 * status 1 the button asks whether to redo or to view the analysis through the activity's
 * ChapterInfoViewModel; for other statuses it starts ChapterExamActivity at once. Tapping the row
 * toggles its children, as the section row does.
 */
package com.weltario.school.moduleexam.module.chapterinfo.adapter

import android.animation.ArgbEvaluator
import android.content.DialogInterface
import android.text.Html
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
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

class SecondNodeProvider : BaseNodeProvider() {
    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.exam_item_chapter_info_section2

    /**
     * One evaluator is shared by every row this provider binds.
     */
    var argbEvaluator = ArgbEvaluator() //颜色渐变

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val entity: ChapterInfoEntity.VerseEntity = item as ChapterInfoEntity.VerseEntity //子级
        val btnOperate: MaterialButton = helper.getView<MaterialButton>(R.id.btnOperate)
        val progressBar = helper.getView<ProgressBar>(R.id.progressBar)
        val tvDesc = helper.getView<TextView>(R.id.tvDesc)

        helper.setText(R.id.tvName, entity.verseName)

        if (entity.isExpanded) {
            helper.setImageResource(R.id.ivStateIcon, R.mipmap.ic_chapter_03)
            // setGone(false) makes the view visible; the collapsed branch passes true to hide the
            // same three views.
            helper.setGone(R.id.btnOperate, false)
            helper.setGone(R.id.progressBar, false)
            helper.setGone(R.id.tvDesc, false)
            // The bar fills by completed over total questions, so 4 of 8 shows it half full.
            progressBar.max = entity.verseQuestionNum
            progressBar.progress = entity.verseCompleteNum

            val startColor = getColor(R.color.colorRed)
            val endColor = getColor(R.color.colorGreen)
            // Accuracy is read as a 0–100 percentage: 75 gives 0.75, which puts the colour three
            // quarters of the way from red to green.
            val percent = entity.verseAccuracy / 100.0f //正确率比率
            val curColor = argbEvaluator.evaluate(percent, startColor, endColor)

            // A status other than 0, 1 or 2 sets none of the button or description fields, so a
            // recycled view keeps whatever its last binding set.
            when (entity.verseStatus) {
                0 -> {
                    btnOperate.text = "继续"
                    btnOperate.setTextColor(getColor(R.color.colorGreen))
                    btnOperate.backgroundTintList = getColor(R.color.colorTransparent).toColorStateList()
                    btnOperate.strokeColor = getColor(R.color.colorGreen).toColorStateList()
                    // Shows completed/total, then the accuracy as a whole number in the blended
                    // colour.
                    tvDesc.text = Html.fromHtml("<font color='#171A20'>" + entity.verseCompleteNum + "</font>" + "/" + entity.verseQuestionNum + "　正确率" + "<font color='$curColor'>" + entity.verseAccuracy.toInt() + "%</font>")
                }
                1 -> {
                    btnOperate.text = "重做"
                    btnOperate.setTextColor(getColor(R.color.colorWhite))
                    btnOperate.backgroundTintList = getColor(R.color.colorPrimary).toColorStateList()
                    btnOperate.strokeColor = getColor(R.color.colorPrimary).toColorStateList()
                    tvDesc.text = Html.fromHtml("<font color='#171A20'>" + entity.verseCompleteNum + "</font>" + "/" + entity.verseQuestionNum + "　正确率" + "<font color='$curColor'>" + entity.verseAccuracy.toInt() + "%</font>")
                }
                2 -> {
                    btnOperate.text = "做题"
                    btnOperate.setTextColor(getColor(R.color.colorPrimary))
                    btnOperate.backgroundTintList = getColor(R.color.colorTransparent).toColorStateList()
                    btnOperate.strokeColor = getColor(R.color.colorPrimary).toColorStateList()
                    // Status 2 shows only completed/total, with no accuracy.
                    tvDesc.text = Html.fromHtml("<font color='#171A20'>" + entity.verseCompleteNum + "</font>" + "/" + entity.verseQuestionNum)
                }
            }
        } else {
            helper.setImageResource(R.id.ivStateIcon, R.mipmap.ic_chapter_04)
            helper.setGone(R.id.btnOperate, true)
            helper.setGone(R.id.progressBar, true)
            helper.setGone(R.id.tvDesc, true)
        }

        // The listener is replaced on every bind, so it always uses the entity now shown; it is
        // set even while the button is hidden.
        btnOperate.setOnClickListener {
            // Only status 1 asks before acting; the other statuses start the exam screen at once,
            // without the trailing true argument.
            if (entity.verseStatus == 1) {
                val builder = AlertDialog.Builder(helper.itemView.context)
                builder.setMessage("清空当前做题记录并重新开始练习?")
                builder.setNegativeButton("查看解析") { _: DialogInterface, _: Int ->
                    val context: ChapterInfoActivity =
                        helper.itemView.context as ChapterInfoActivity
                    // ViewModelProviders.of on the activity returns the activity-scoped instance
                    // rather than a new one; knowledgeId is sent empty.
                    ViewModelProviders.of(context).get(ChapterInfoViewModel::class.java)
                        .chapterWatchAnalysis(entity.verseId, "")
                }
                // Cancel only closes the dialog.
                builder.setNeutralButton("取消") { _: DialogInterface, _: Int ->

                }
                // Redo is the only path that passes true to ChapterExamActivity.start.
                builder.setPositiveButton("重做") { _: DialogInterface, _: Int ->
                    ChapterExamActivity.start(
                        helper.itemView.context,
                        entity.verseId,
                        "",
                        true
                    )
                }
                builder.show()
            } else {
                ChapterExamActivity.start(
                    helper.itemView.context,
                    entity.verseId,
                    ""
                )
            }
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        // Toggles this verse's children by position, as the section row does.
        getAdapter()?.expandOrCollapse(position)
    }

}
