/*
 * Binds one cached course per row: its cover, its name, a badge shown only when pid is positive,
 * and a line with the total lesson count and the finished file count. The finished count comes
 * from a new database query on every bind, keyed by the current user's id and the course id.
 * Tapping a row opens DownloadCompleteActivity for that course.
 */
package com.weltario.school.module.videodownload

import android.widget.ImageView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.weltario.school.module.downloadcomplete.DownloadCompleteActivity
import com.weltario.school.room.AppDatabase
import com.weltario.school.room.VideoCourse

class DownloadCompleteAdapter : BaseQuickAdapter<VideoCourse, BaseViewHolder>(
    R.layout.item_course_cache, null
) {
    override fun convert(holder: BaseViewHolder, item: VideoCourse) {
        val iv: ImageView = holder.getView(R.id.ivLogo)
        iv.load(item.cover)
        holder.setText(R.id.tvTitle, item.name)
        holder.setVisible(R.id.ivTaoCan, item.pid > 0)
        val finishCount =
            AppDatabase.getInstance().videoCourseFileDao().queryCountByCourseIdAndFinished(
                UserAccountManger.getUser()?.id,
                item.courseId
            )
        holder.setText(R.id.tvCount, "共${item.totalCount}节 |  已缓存${finishCount}节")
        holder.itemView.setOnClickListener {
            DownloadCompleteActivity.start(holder.itemView.context, item.courseId)
        }
    }
}
