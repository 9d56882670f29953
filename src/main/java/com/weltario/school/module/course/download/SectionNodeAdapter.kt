/*
 * Renders a chapter-by-chapter list of lessons for picking which course videos to download. Header
 * rows show the chapter title, and lesson rows show the name, size, duration and a checkbox. On
 * construction the adapter loads the current user's download records for courseId once, and each
 * lesson row is matched against that snapshot by videoId so it can be disabled and grayed out. A
 * row click refreshes that row and passes the lesson to the listener registered through
 * setOnCheckedChangeListener. The checkbox only mirrors isChecked, and this class never changes
 * that flag.
 */
package com.weltario.school.module.course.download

import android.widget.CheckBox
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.adapter.MySection
import com.weltario.school.common.UserAccountManger
import com.weltario.school.module.course.entity.CourseNodeItemEntity
import com.weltario.school.room.AppDatabase
import com.weltario.school.room.VideoCourseFile
import com.lorvinix.basic.extensions.getCourseMMSS
import com.lorvinix.basic.extensions.toK_M

/**
 * 课程章节目录Adapter
 */
class SectionNodeAdapter(var courseId: Long?) :
    BaseSectionQuickAdapter<MySection, BaseViewHolder>(
        R.layout.item_course_detaisl_section, R.layout.item_course_download_content,
        null
    ) {

    private var mOnCheckedChangeListener: ((courseNodeItem: CourseNodeItemEntity) -> Unit)? = null
    /**
     * This snapshot is filled once in init and never refreshed, so downloads started later show up
     * only in a new adapter.
     */
    private val mAlreadyDownloadList = arrayListOf<VideoCourseFile>() //已下载数据

    /**
     * Both colors are lazy so that context is first read when a row binds, not during
     * construction.
     */
    private val alreadyDownloadColor by lazy {
        ContextCompat.getColor(context, R.color.textColorGray)
    }

    private val textColor by lazy {
        ContextCompat.getColor(context, R.color.textColorPrimary)
    }

    init {
        // 数据库已下载的
        val userId = UserAccountManger.user?.id
        // This queries the database on whatever thread builds the adapter. userId is null when no
        // user is set, and it is passed through unchanged.
        mAlreadyDownloadList.addAll(
            AppDatabase.getInstance().videoCourseFileDao().loadAllByUserIdAndCourseId(userId, courseId)
        )
    }

    override fun convertHeader(helper: BaseViewHolder, item: MySection) {
        helper.setText(R.id.tvTitle, item.obj.toString())
    }

    override fun convert(holder: BaseViewHolder, item: MySection) {
        // The cast relies on every non-header MySection wrapping a CourseNodeItemEntity, which is
        // how CourseDetailsEntity builds its rows.
        val courseNodeItem = item.obj as CourseNodeItemEntity
        holder.setText(R.id.checkBox, courseNodeItem.name)
        holder.setText(R.id.tvSize, courseNodeItem.videoSize.toK_M())
        val checkBox = holder.getView<CheckBox>(R.id.checkBox)
        checkBox.isChecked = courseNodeItem.isChecked
        val tvStatus = holder.getView<TextView>(R.id.tvStatus)
        tvStatus.text = courseNodeItem.courseTime.getCourseMMSS()

        // 是否已下载
        val downloadedItem = mAlreadyDownloadList.firstOrNull {
            it.videoId == courseNodeItem.videoId
        }

        // A status of exactly "completion" means done. Any other stored status is shown as still
        // downloading.
        downloadedItem?.let {
            holder.itemView.isEnabled = false
            if(it.downloadStatus == "completion"){
                tvStatus.text = "已下载"
            }else{
                tvStatus.text = "下载中"
            }
            checkBox.setTextColor(alreadyDownloadColor)
            tvStatus.setTextColor(alreadyDownloadColor)
        } ?:let {
            holder.itemView.isEnabled = true
            checkBox.setTextColor(textColor)
            tvStatus.setTextColor(textColor)
        }

        // A disabled itemView does not deliver clicks, so downloaded lessons cannot be picked.
        holder.itemView.setOnClickListener {
            notifyItemChanged(data.indexOf(item))
            mOnCheckedChangeListener?.invoke(courseNodeItem)
        }
    }

    fun setOnCheckedChangeListener(listener: ((courseNodeItem: CourseNodeItemEntity) -> Unit)) {
        mOnCheckedChangeListener = listener
    }
}
