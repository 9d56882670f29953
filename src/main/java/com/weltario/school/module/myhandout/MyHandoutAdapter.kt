/*
 * Lists HandoutCourse rows. Each row loads its cover with Coil and shows the total handout count
 * next to the current user's downloaded count, read from Room. A tap opens MyHandoutSubActivity
 * for the row's courseId. A long press asks for confirmation, then deletes the course and that
 * user's file records from the database and drops the row from the adapter.
 */
package com.weltario.school.module.myhandout

import android.widget.ImageView

import androidx.appcompat.app.AlertDialog

import coil.Coil
import coil.request.ImageRequest

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.weltario.school.module.myhandoutsub.MyHandoutSubActivity
import com.weltario.school.room.AppDatabase
import com.weltario.school.room.HandoutCourse

class MyHandoutAdapter : BaseQuickAdapter<HandoutCourse, BaseViewHolder>(R.layout.item_my_handout) {

    override fun convert(holder: BaseViewHolder, item: HandoutCourse) {
        val ivLogo = holder.getView<ImageView>(R.id.ivLogo)
        val imageLoader = Coil.imageLoader(ivLogo.context)
        imageLoader.enqueue(
            ImageRequest.Builder(ivLogo.context).data(item.cover).target(ivLogo).build()
        )
        holder.setText(R.id.tvTitle, item.name)
        //获取当前用户下载数
        val downloadedCount = AppDatabase
            .getInstance().handoutCourseFileDao()
            .queryCountByUserIdAndCourseId(
                UserAccountManger.getUser()?.id,
                item.courseId
            )
        holder.setText(
            R.id.tvDesc,
            "讲义共${item.totalCount}套　已下载${downloadedCount}套"
        )
        holder.itemView.setOnClickListener {
            MyHandoutSubActivity.start(holder.itemView.context, item.courseId)
        }
        holder.itemView.setOnLongClickListener {
            val builder = AlertDialog.Builder(holder.itemView.context)
            builder.setMessage("确定要删除当前课程吗？")
            builder.setNegativeButton("取消", null)
            builder.setPositiveButton("确定") { _, _ ->
                delete(item)
                // The database rows are deleted first, and then remove(item) takes the row out of
                // the adapter's list and refreshes the view.
                remove(item)
            }
            builder.show()
            // Returning true consumes the long press, so the click listener does not fire as well.
            true
        }
    }

    private fun delete(item: HandoutCourse) {
        AppDatabase.getInstance().handoutCourseDao().delete(item)
        // The file records are deleted separately from the course, keyed by both user id and
        // courseId.
        AppDatabase.getInstance().handoutCourseFileDao()
            .deleteByUserIdAndCourseId(UserAccountManger.getUser()?.id, item.courseId)
    }
}
