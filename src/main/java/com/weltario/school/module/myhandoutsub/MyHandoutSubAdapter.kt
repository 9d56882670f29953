/*
 * Shows the stored handout files of a course as list rows: a tap opens the file at its path, and a
 * long press offers share or delete. Deleting removes the database row, the list item and the file
 * on disk. When that empties the list, it also deletes the course's record for the current user.
 */
package com.weltario.school.module.myhandoutsub

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.weltario.school.room.AppDatabase
import com.weltario.school.room.HandoutCourseFile
import com.lorvinix.basic.extensions.toK_M
import com.lorvinix.basic.utils.L
import com.lorvinix.basic.utils.Utils
import java.io.File

class MyHandoutSubAdapter :
    BaseQuickAdapter<HandoutCourseFile, BaseViewHolder>(R.layout.item_my_handout_sub) {

    override fun convert(holder: BaseViewHolder, item: HandoutCourseFile) {
        holder.setText(R.id.tvTitle, item.name)
        holder.setText(R.id.tvSize, "大小:" + item.fileSize.toK_M())
        // The size label is hidden when fileSize is zero or negative, so a row with no known size
        // shows only its title.
        holder.setVisible(R.id.tvSize, item.fileSize > 0)
        holder.itemView.setOnClickListener {
            val context = holder.itemView.context
            Utils.openFile(context, item.filePath)
        }
        holder.itemView.setOnLongClickListener {
            val context = holder.itemView.context
            option(item, context)
            // Returning true marks the long press as handled.
            true
        }
    }

    private fun option(item: HandoutCourseFile, context: Context) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(item.name)
        // Index 0 shares the file, and any other index runs the delete branch.
        builder.setItems(arrayOf("分享", "删除")) { di, i ->
            if (i == 0) {
                //分享
                Utils.shareFile(context, item.filePath)
            } else {
                //删除
                AppDatabase.getInstance().handoutCourseFileDao().delete(item)
                remove(item)
                // 删除文件
                val file = File(item.filePath)
                if (file.exists()) {
                    val delete = file.delete()
                    L.d(delete)
                }
                // data is checked after remove(item), so this runs only when the deleted file was
                // the last row shown.
                if (data.size == 0) {
                    //无文件删除 替代列表记录
                    AppDatabase.getInstance().handoutCourseDao()
                        .deleteByUserIdAndCourseId(UserAccountManger.user?.id, item.courseId)
                }
            }
        }.show()

    }
}
