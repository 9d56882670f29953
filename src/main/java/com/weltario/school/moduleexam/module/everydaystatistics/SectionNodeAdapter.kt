/*
 * Binds MySection items, whose obj is cast to SectionNodeEntity, into two layouts. Headers show a
 * title, desc, rate, a left icon and an option button. Content rows show a title, desc and right
 * text. Clicks are routed by the header title or by the row type to other activities, or they post
 * a MainTabEvent and finish the host. An obj of any other class makes the cast throw
 * ClassCastException.
 */
package com.weltario.school.moduleexam.module.everydaystatistics

import android.app.Activity
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.adapter.MySection
import com.weltario.school.entity.event.MainTabEvent
import com.weltario.school.module.course.CourseActivity
import com.weltario.school.module.mycourse.MyCourseListActivity
import com.weltario.school.moduleexam.module.chapterinfo.ChapterInfoActivity
import com.weltario.school.moduleexam.module.everyday.EveryDayActivity
import com.weltario.school.moduleexam.module.papergradecard.PaperGradeCardActivity
import com.weltario.school.moduleexam.module.papergradecardmock.PaperGradeCardMockActivity
import com.weltario.school.moduleexam.module.paperquestions.paperexam.PaperExamActivity
import com.lorvinix.basic.common.RxBus

class SectionNodeAdapter : BaseSectionQuickAdapter<MySection, BaseViewHolder>(R.layout.item_everyday_statistics_section, R.layout.item_everyday_statistics_content) {

    override fun convertHeader(helper: BaseViewHolder, item: MySection) {
        val obj = item.obj as SectionNodeEntity
        helper.setText(R.id.tvTitle, obj.title)
        helper.setText(R.id.tvDesc, obj.desc)
        helper.setText(R.id.tvRate, obj.rate)
        val tvTitle = helper.getView<TextView>(R.id.tvTitle)
        // A zero iconRes leaves the title with no left drawable.
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(obj.iconRes, 0, 0, 0)
        if (obj.title == "学习情况") {
            helper.setText(R.id.btnOption, "学习")
        } else {
            helper.setText(R.id.btnOption, "练习")
        }
        // Views are recycled, so both branches set visibility explicitly. Otherwise a reused
        // header could keep the hidden state of an earlier "章节练习" header.
        if (obj.title == "章节练习") {
            helper.setGone(R.id.btnOption, true)
            helper.setGone(R.id.tvDesc, true)
            helper.setGone(R.id.tvRate, true)
        } else {
            helper.setGone(R.id.btnOption, false)
            helper.setGone(R.id.tvDesc, false)
            helper.setGone(R.id.tvRate, false)
        }
        // The listener is replaced on every bind. Any title outside the three cases, such as
        // "章节练习", does nothing on click.
        helper.getView<View>(R.id.btnOption).setOnClickListener {
            when (obj.title) {
                "天天练" -> {
                    EveryDayActivity.start(helper.itemView.context)
                }
                "练习情况" -> {
                    // Posts MainTabEvent(2) on RxBus, then finishes the screen. This needs the
                    // item view's context to be an Activity, or the cast throws.
                    RxBus.defaultInstance.post(MainTabEvent(2))
                    (helper.itemView.context as Activity).finish()
                }
                "学习情况" -> {
                    MyCourseListActivity.start(helper.itemView.context)
                }
            }
        }

    }

    override fun convert(holder: BaseViewHolder, item: MySection) {
        val obj = item.obj as SectionNodeEntity
        holder.setText(R.id.tvTitle, obj.title)
        holder.setText(R.id.tvDesc, obj.desc)
        holder.setText(R.id.tvRight, obj.right)
        holder.itemView.setOnClickListener {
            // A type other than "practice", "exam" or "course" makes the row click do nothing.
            when (obj.type) {
                "practice" -> {
                    ChapterInfoActivity.start(holder.itemView.context, obj.id, obj.title)
                }
                "exam" -> {
                    // The "mock" check comes first, so mock exams always open the mock grade card
                    // whatever their examStatus. Other exams with status "doing" open
                    // PaperExamActivity, and the rest open the grade card.
                    if (obj.examType == "mock") {
                        PaperGradeCardMockActivity.start(holder.itemView.context, obj.id)
                    } else if (obj.examStatus == "doing") {
                        PaperExamActivity.start(holder.itemView.context, "", obj.id)
                    } else {
                        PaperGradeCardActivity.start(holder.itemView.context, obj.id)
                    }
                }
                "course" -> {
                    // toLong throws NumberFormatException when id is not numeric, including the
                    // default empty id.
                    CourseActivity.start(holder.itemView.context, obj.id.toLong())
                }
            }
        }

    }
}
