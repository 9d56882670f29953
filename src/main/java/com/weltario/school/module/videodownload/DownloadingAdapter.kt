/*
 * Binds one unfinished course video per row and lets its button pause or resume the download
 * through CourseDownloadService. The row's downloadStatus string, set by the fragment's listener,
 * decides the button's action, the status label and the icon.
 */
package com.weltario.school.module.videodownload

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltario.school.R
import com.weltario.school.room.AppDatabase
import com.weltario.school.room.VideoCourseFile
import com.weltario.school.service.CourseDownloadService
import com.lorvinix.basic.extensions.click
import com.lorvinix.basic.utils.L

class DownloadingAdapter : BaseQuickAdapter<VideoCourseFile, BaseViewHolder>(
    R.layout.item_course_cache_ing, null
) {
    private val mVideoCourseFileDao = AppDatabase.getInstance().videoCourseFileDao()

    override fun convert(holder: BaseViewHolder, item: VideoCourseFile) {
        val ivLogo: ImageView = holder.getView(R.id.ivLogo)
        val ivDownload: ImageView = holder.getView(R.id.ivDownload)
        val tvStatus: TextView = holder.getView(R.id.tvStatus)
        val progressBar: ProgressBar = holder.getView(R.id.progressBar)
        ivLogo.load(item.bannerImg)
        holder.setText(R.id.tvTitle, item.name)
        holder.setText(R.id.tvDesc, item.nodeName)
        progressBar.progress = item.progress
        // Reset on every bind because views are recycled; only the "progress" status switches to
        // the pause icon below.
        ivDownload.setImageResource(R.mipmap.ic_download_btn)
        ivDownload.click {
            // For example, a tap on a row in "progress" pauses it through the service, marks it
            // "stop", saves it and redraws it, so the next tap takes the else branch and restarts
            // it. Taps on rows in "completion" or "fileProgress" do nothing, and every other
            // status, including "stop", "error", "wait" and null, asks the service to start.
            when (item.downloadStatus) {
                "progress" -> {
                    CourseDownloadService.stopDownload(holder.itemView.context, item.videoId)
                    item.downloadStatus = "stop"
                    mVideoCourseFileDao.update(item)
                    notifyItemChanged(data.indexOf(item))
                }
                "completion" -> {
                }
                "fileProgress" -> {
                }
                else -> {
                    CourseDownloadService.startDownload(holder.itemView.context, item.videoId)
                }
            }
        }
        // The "add", "prepared" and "start" statuses share one preparing label, and any unknown
        // status shows the waiting label.
        when (item.downloadStatus) {
            "progress" -> {
                tvStatus.text = "下载中..."
                ivDownload.setImageResource(R.mipmap.ic_download_pause_btn)
            }
            "completion" -> {
                tvStatus.text = "下载完成"
            }
            "fileProgress" -> {
                tvStatus.text = "保存中..."
            }
            "stop" -> {
                tvStatus.text = "暂停中"
            }
            "wait" -> tvStatus.text = "等待中"
            "add" -> {
                tvStatus.text = "准备中"
            }
            "error" -> {
                tvStatus.text = "网络异常"
            }
            "prepared" -> {
                tvStatus.text = "准备中"
            }
            "start" -> {
                tvStatus.text = "准备中"
            }
            else -> tvStatus.text = "等待中"
        }
        L.d("#######  " + item.downloadStatus)
    }
}
