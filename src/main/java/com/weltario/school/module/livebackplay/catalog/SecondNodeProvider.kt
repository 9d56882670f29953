/*
 * Binds the second level of the node tree, one course node per row. Each row shows the node's name
 * and its courseTime formatted by getCourseMMSS, and the title and size are colored by the node's
 * isPlaying flag.
 */
package com.weltario.school.module.livebackplay.catalog

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.module.course.entity.CourseNodeItemEntity
import com.lorvinix.basic.extensions.getCourseMMSS
import com.lorvinix.basic.utils.Utils

/**
 * 目录的第二层
 */
class SecondNodeProvider : BaseNodeProvider() {
    override val itemViewType = 1
    override val layoutId = R.layout.item_liveback_play_detaisl_content
    /**
     * The colors are resolved once per provider instance from the application context.
     */
    private val playingColor = ContextCompat.getColor(Utils.app, R.color.colorPrimary)
    private val normalColor = ContextCompat.getColor(Utils.app, R.color.textColorSecondary)

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val entity = item as CourseNodeItemEntity
        helper.setText(R.id.tvTitle, entity.name)
        helper.setText(R.id.tvSize, entity.courseTime.getCourseMMSS())
        // The title and size take the same color, so the whole row switches together when
        // isPlaying changes and the row is bound again.
        helper.setTextColor(R.id.tvTitle, if (entity.isPlaying) playingColor else normalColor)
        helper.setTextColor(R.id.tvSize, if (entity.isPlaying) playingColor else normalColor)
    }
}
