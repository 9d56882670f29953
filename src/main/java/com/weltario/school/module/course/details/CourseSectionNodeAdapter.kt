/*
 * Binds a course's sectioned lesson list: header rows show a section title, and content rows show
 * a lesson's name, teacher and duration plus its lock or try state. The shared courseDetailsEntity
 * is read both when a row is bound and when it is tapped, so its buttonType and supplierName
 * decide what every row shows and what a tap opens.
 */
package com.weltario.school.module.course.details

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.adapter.MySection
import com.weltario.school.module.course.entity.CourseDetailsEntity
import com.weltario.school.module.course.entity.CourseNodeItemEntity
import com.weltario.school.module.course.play.PlayerWebViewActivity
import com.weltario.school.module.tryplay.TryPlayActivity
import com.lorvinix.basic.extensions.getCourseMMSS

class CourseSectionNodeAdapter(list: MutableList<MySection>, var courseDetailsEntity: CourseDetailsEntity) : BaseSectionQuickAdapter<MySection, BaseViewHolder>(
    R.layout.item_course_detaisl_section, R.layout.item_course_detaisl_content,
    list
) {


    override fun convertHeader(helper: BaseViewHolder, item: MySection) {
        // Header rows hold an arbitrary obj, so the title is whatever its toString returns.
        helper.setText(R.id.tvTitle, item.obj.toString())
    }

    override fun convert(helper: BaseViewHolder, item: MySection) {

        // Content rows must carry a CourseNodeItemEntity; any other obj throws ClassCastException
        // here.
        val entity: CourseNodeItemEntity = item.obj as CourseNodeItemEntity

        helper.setText(R.id.tvTitle, entity.name)
        // 讲师
        helper.setText(R.id.tvTeacher, entity.teacherName + "  |  讲师")
        // 课时长度
        helper.setText(R.id.tvSize, entity.courseTime.getCourseMMSS())

        // Hides the teacher line when the name is empty, so a bare "  |  讲师" never shows.
        helper.setGone(R.id.tvTeacher, entity.teacherName.isEmpty())

        // buttonType 4 unlocks every lesson
        if (courseDetailsEntity.baseInfo.buttonType == 4) {
            helper.setVisible(R.id.ivLock, false)
            helper.setVisible(R.id.btnTry, false)
            helper.setVisible(R.id.tvSize, true)
        } else {
            // A lesson that allows listening shows the try button, and any other lesson shows the
            // lock; the duration is only visible in the unlocked case above.
            if (entity.listen) {
                helper.setVisible(R.id.ivLock, false)
                helper.setVisible(R.id.btnTry, true)
                helper.setVisible(R.id.tvSize, false)
            } else {
                helper.setVisible(R.id.ivLock, true)
                helper.setVisible(R.id.btnTry, false)
                helper.setVisible(R.id.tvSize, false)
            }
        }


        helper.itemView.setOnClickListener {
            // Repeats the visibility condition, so tapping a locked row does nothing.
            if (entity.listen || courseDetailsEntity.baseInfo.buttonType == 4) {
                // "chaosiwei" lessons are played in a web view
                if (courseDetailsEntity.baseInfo.supplierName == "chaosiwei") {
                    PlayerWebViewActivity.start(it.context, entity.supplierLessonId)
                } else {
                    TryPlayActivity.start(context, entity.videoId)
                }
            }
        }
    }
}
