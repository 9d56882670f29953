/*
 * Binds an expandable course catalog in a RecyclerView: group rows show a section title with an
 * expand arrow, and child rows show a course node with its duration, study progress and download
 * state. Each bind maps the adapter position through the base class's index map to a group index
 * and, for a child row, a child index into that group's child list. Child rows look up the current
 * user's download record in the Room DAO while binding. Tapping the download icon either pauses an
 * in-progress download through CourseDownloadService, ignores the tap, or passes the node to the
 * host's download listener.
 */
package com.weltario.school.module.course.play.catalog

import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.weltario.school.module.course.entity.CourseNodeItemEntity
import com.weltario.school.module.course.play.catalog.expand.ExpandGroupItemEntity
import com.weltario.school.module.course.play.catalog.expand.RecyclerExpandBaseAdapter
import com.weltario.school.room.AppDatabase
import com.weltario.school.room.VideoCourseFileDao
import com.weltario.school.service.CourseDownloadService
import com.lorvinix.basic.extensions.getCourseMMSS
import com.lorvinix.basic.utils.Utils

class PatrolGroupAdapter :
    RecyclerExpandBaseAdapter<SectionItemEntity, CourseNodeItemEntity, RecyclerView.ViewHolder>() {
    /**
     * Set by the host through setOnNodeClickListener and called with the tapped node and its
     * adapter position; while it is null, row taps do nothing.
     */
    private var mOnNodeClickListener: ((CourseNodeItemEntity, Int) -> Unit)? = null
    private var mOnNodeDownloadClickListener: ((CourseNodeItemEntity, Int) -> Unit)? = null
    /**
     * Resolved on first use, which is the first child-row bind, so the database is only opened
     * once a child row is shown.
     */
    private val mVideoCourseFileDao: VideoCourseFileDao by lazy {
        AppDatabase.instance.videoCourseFileDao()
    }
    /**
     * Both colors are resolved once per adapter from the application context; the child name uses
     * playingColor when the node's isPlaying flag is set.
     */
    private val playingColor = ContextCompat.getColor(Utils.app,R.color.colorPrimary);
    private val normalColor = ContextCompat.getColor(Utils.app,R.color.textColorSecondary);

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_GROUP) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_course_detaisl_section, parent, false)
            TitleItemHolder(view).apply {
                // The listener reads the group entity from the view tag set in onBindViewHolder,
                // so a recycled holder toggles whichever group it currently shows.
                itemView.setOnClickListener {
                    val entity = it.tag as ExpandGroupItemEntity<*, *>
                    entity.isExpand = !entity.isExpand
                    // Expanding or collapsing changes how many child rows follow the group, which
                    // shifts every later position, so the whole list is refreshed.
                    notifyDataSetChanged()
                }
            }
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_course_play_detaisl_content, parent, false)
            SubItemHolder(view)
        }
    }

    /**
     * Only groupIndex is read, so passing a child's position toggles its parent group.
     */
    fun switchExpand(adapterPosition: Int) {
        val groupIndex = mIndexMap[adapterPosition].groupIndex
        val entity = mDataList[groupIndex] as ExpandGroupItemEntity<*, *>
        entity.isExpand = !entity.isExpand
        notifyDataSetChanged()
    }

    override fun onCreatePinnedViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return super.onCreatePinnedViewHolder(parent, viewType) as TitleItemHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == VIEW_TYPE_GROUP) {
            val groupIndex = mIndexMap[position].groupIndex
            val holder = holder as TitleItemHolder
            // The click listener attached in onCreateViewHolder reads this tag back.
            holder.itemView.tag = mDataList[groupIndex]
            holder.itemView.setBackgroundResource(R.color.colorBackground)
            holder.mTitle.text = mDataList[groupIndex].parent.title
            // The section title turns blue while the section's isPlay flag is set.
            if (mDataList[groupIndex].parent.isPlay) {
                holder.mTitle.setTextColor(ContextCompat.getColor(Utils.app,R.color.blue))
            } else {
                holder.mTitle.setTextColor(ContextCompat.getColor(Utils.app,R.color.textColorPrimary))
            }
            holder.mTitle.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.shape_angle_blue2_w2_h14,
                0,
                0,
                0
            )
            // An expanded group shows a down arrow, and a collapsed one shows a right arrow.
            holder.mImgArrows.setImageResource(
                if (mDataList[groupIndex].isExpand) R.mipmap.ic_arrow_exam_down else R.mipmap.ic_arrow_exam_right
            )
        } else {
            holder as SubItemHolder
            val groupIndex = mIndexMap[position].groupIndex
            val childIndex = mIndexMap[position].childIndex
            val entity = mDataList[groupIndex].childList[childIndex]
            holder.itemView.tag = entity
            holder.mName.text = entity.name
            // A positive finishRate shows the duration plus the finished percentage in blue. A
            // zero or negative rate shows the duration with a not-started note.
            val spanned: Spanned = if (entity.finishRate > 0) {
                Html.fromHtml(
                    "时长" + getCourseMMSS(entity.courseTime) + "  |  已学 <font color='#0770E0'>"
                            + entity.finishRateStr + "%</font>"
                )
            } else {
                Html.fromHtml("时长" + getCourseMMSS(entity.courseTime) + "  |  未开始学习")
            }
            holder.mTime.text = spanned
            holder.mName.setTextColor(
                if (entity.isPlaying) {
                    playingColor
                } else {
                    normalColor
                }
            )
            // Holders are recycled, so the idle icon is reset here before the status branch below
            // may swap in another icon.
            holder.ivDownload.setImageResource(R.mipmap.ic_download_03)
            // A node with a non-empty supplierName hides both download views and overwrites the
            // time text with the duration alone, which drops the progress part set above.
            if (entity.supplierName.isNotEmpty()) {
                holder.ivDownload.visibility = View.GONE
                holder.tvDownload.visibility = View.GONE
                holder.mTime.text = Html.fromHtml("时长" + getCourseMMSS(entity.courseTime))
            } else {
                holder.ivDownload.visibility = View.VISIBLE
                holder.tvDownload.visibility = View.VISIBLE
            }

            //数据库
            val file = mVideoCourseFileDao
                .queryByVidAndCourseId(UserAccountManger.user?.id, entity.videoId, entity.courseId)
                ?.firstOrNull()
            // Because this runs after the supplierName branch, a matching record makes the status
            // text visible again even for a supplier node.
            if (file != null) {
                holder.tvDownload.visibility = View.VISIBLE
                // Maps the stored status string to a label and an icon, and unknown statuses fall
                // back to the waiting label. For example, a record with status progress and
                // progress 40 shows 下载中40% with the in-progress icon.
                when (file.downloadStatus) {
                    "prepared" -> {
                        holder.tvDownload.text = "准备中"
                    }
                    "progress" -> {
                        holder.tvDownload.text = "下载中${file.progress}%"
                        holder.ivDownload.setImageResource(R.mipmap.ic_download_02)
                    }
                    "completion" -> {
                        holder.tvDownload.visibility = View.GONE
                        holder.ivDownload.setImageResource(R.mipmap.ic_download_01)
                    }
                    "add" -> {
                        holder.tvDownload.text = "准备中"
                    }
                    "stop" -> {
                        holder.tvDownload.text = "暂停中"
                    }
                    "wait" -> {
                        holder.tvDownload.text = "等待中"
                    }
                    "error" -> {
                        holder.tvDownload.text = "网络异常"
                    }
                    "start" -> {
                        holder.tvDownload.text = "准备中"
                    }
                    "fileProgress" -> {
                        holder.tvDownload.text = "保存中..."
                    }
                    else -> {
                        holder.tvDownload.text = "等待中"
                    }
                }
            } else {
                // With no record, the status text is hidden and only the idle icon set above
                // remains.
                holder.tvDownload.visibility = View.GONE
            }

            // The listener captures the position from bind time rather than reading it again when
            // tapped.
            holder.itemView.setOnClickListener { mOnNodeClickListener?.invoke(entity, position) }
            holder.ivDownload.setOnClickListener {
                // This uses the record captured at bind time. A null record, and the statuses add,
                // stop, wait, error or any other value, fall through to the download listener.
                when (file?.downloadStatus) {
                    "prepared" -> {
                        //准备中不允许操作
                        return@setOnClickListener
                    }
                    "progress" -> {
                        //暂停下载,关闭Service
                        file.downloadStatus = "stop"
                        // The status is saved before the service is told to stop, and the row is
                        // rebound so that it shows the paused label.
                        mVideoCourseFileDao.update(file)
                        notifyItemChanged(position)
                        CourseDownloadService.stopDownload(holder.itemView.context, file.videoId)
                        return@setOnClickListener
                    }
                    "completion" -> {
                        //下载成功,不做处理
                        return@setOnClickListener
                    }
                    "start" -> {
                        // 准备中
                        return@setOnClickListener
                    }
                    "fileProgress" -> {
                        // 保存中
                        return@setOnClickListener
                    }
                }
                // This is reached for a node with no record or with a stopped, waiting, failed or
                // unknown status.
                mOnNodeDownloadClickListener?.invoke(entity, position)
            }
        }
    }

    fun setOnNodeClickListener(listener: (CourseNodeItemEntity, Int) -> Unit) {
        mOnNodeClickListener = listener
    }

    fun setOnNodeDownloadClickListener(listener: (CourseNodeItemEntity, Int) -> Unit) {
        mOnNodeDownloadClickListener = listener
    }

    /**
     * findViewById runs once per holder, so each bind only writes to cached views.
     */
    class TitleItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mTitle: TextView = itemView.findViewById(R.id.tvTitle)
        var mImgArrows: ImageView = itemView.findViewById(R.id.ivArrow)
    }

    class SubItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mName: TextView = itemView.findViewById(R.id.tvTitle)
        var mTime: TextView = itemView.findViewById(R.id.tvSize)
        var ivDownload: ImageView = itemView.findViewById(R.id.ivDownloadStatus)
        var tvDownload: TextView = itemView.findViewById(R.id.tvDownloadStatus)
    }

    /**
     * This adds nothing to the base pinned-header binding.
     */
    override fun onBindPinnedViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindPinnedViewHolder(holder, position)
    }
}
