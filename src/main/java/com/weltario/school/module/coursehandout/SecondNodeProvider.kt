/*
 * Renders one downloadable handout row under a group, showing its title, size, download progress
 * and whether a local copy already exists.
 */
package com.weltario.school.module.coursehandout

import android.widget.ProgressBar
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.lorvinix.basic.extensions.toK_M

class SecondNodeProvider : BaseNodeProvider() {
    override val itemViewType: Int
        get() = 1
    override val layoutId: Int
        get() = R.layout.item_course_handout

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val entity = item as CourseHandoutEntity.CourseHandoutChildEntity
        val view = helper.getView<ProgressBar>(R.id.progressBar)
        helper.setVisible(R.id.ivDownloaded, entity.getLocalFile().exists())
        // Bar and percentage text appear only strictly between 0 and 100: progress 45 shows both
        // with "45%下载中", while 0 and 100 hide them.
        helper.setVisible(R.id.progressBar, entity.progress != 0  && entity.progress != 100)
        helper.setVisible(R.id.tvProgress, entity.progress != 0 && entity.progress != 100)
        helper.setText(R.id.tvTitle, entity.textbookName)
        helper.setText(R.id.tvProgress, "${entity.progress}%下载中")
        view.progress = entity.progress
        // The size goes through toK_M, and "(已下载)" is appended only when the local file exists.
        helper.setText(R.id.tvSize, "大小:${entity.textbookSize.toK_M()}${if (entity.getLocalFile().exists()) "(已下载)" else ""}")
    }
}
