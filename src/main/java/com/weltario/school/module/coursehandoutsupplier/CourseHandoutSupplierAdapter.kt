/*
 * Binds flat supplier handout entities to the same row layout as the tree's item rows, showing the
 * title, a downloaded mark and in-progress percentage.
 */
package com.weltario.school.module.coursehandoutsupplier

import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R

class CourseHandoutSupplierAdapter : BaseQuickAdapter<CourseHandoutSupplierEntity, BaseViewHolder>(R.layout.item_course_handout) {


    override fun convert(holder: BaseViewHolder, item: CourseHandoutSupplierEntity) {
        val view = holder.getView<ProgressBar>(R.id.progressBar)
        holder.setVisible(R.id.ivDownloaded, item.localFile.exists())
        // Progress views show only for values 1 to 99: 30 shows the bar and "30%下载中", while 0 and
        // 100 hide both.
        holder.setVisible(R.id.progressBar, item.progress != 0  && item.progress != 100)
        holder.setVisible(R.id.tvProgress, item.progress != 0 && item.progress != 100)
        holder.setText(R.id.tvTitle, item.name)
        holder.setText(R.id.tvProgress, "${item.progress}%下载中")
        view.progress = item.progress
    }
}
