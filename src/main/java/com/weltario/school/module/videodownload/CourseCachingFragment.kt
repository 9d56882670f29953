/*
 * Lists the signed-in user's unfinished course video downloads and keeps each row in step with the
 * Aliyun download manager. initView registers a listener on the manager and sets up long-press
 * delete, and initData then loads the rows from the Room file table through setupUIRV. Each
 * manager callback goes to updateDbDownloadStatus, which finds the row by video id and updates it
 * in memory. It saves to the database and reloads the list only on completion. The listener is
 * removed in onDestroy, so callbacks arrive only between initView and destruction.
 */
package com.weltario.school.module.videodownload

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadInfoListener
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadManager
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo
import com.aliyun.player.bean.ErrorCode
import com.weltario.school.R
import com.weltario.school.service.CourseDownloadService
import com.weltario.school.common.UserAccountManger
import com.weltario.school.databinding.FragmentRecyclerviewBinding
import com.weltario.school.room.AppDatabase
import com.weltario.school.room.VideoCourseDao
import com.weltario.school.room.VideoCourseFileDao
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.utils.L
import com.lorvinix.basic.utils.Utils
import com.lorvinix.basic.widget.EmptyView
import com.lorvinix.basic.widget.PageStatus
import java.io.File

class CourseCachingFragment :
    BaseVMDBFragment<CourseCacheViewModel, FragmentRecyclerviewBinding>() {

    private val mEmptyView: EmptyView by lazy { EmptyView(requireContext()) }

    private val mVideoCourseDao: VideoCourseDao =
        AppDatabase.getInstance().videoCourseDao()
    private val mVideoCourseFileDao: VideoCourseFileDao =
        AppDatabase.getInstance().videoCourseFileDao()

    private lateinit var downloadManager: AliyunDownloadManager

    /**
     * Falls back to 0 when no user is signed in, so the queries then run for user id 0.
     */
    private val uid: Long = UserAccountManger.getUser()?.id ?: 0

    /**
     * Lazy because requireView throws until the view exists, so the first access, in initView,
     * must come after view creation.
     */
    private val mRecyclerView: RecyclerView by lazy {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@CourseCachingFragment.context)
        }
    }

    private val mAdapterDownloading: DownloadingAdapter by lazy { DownloadingAdapter() }

    override fun initView() {
        mEmptyView.setStatus(PageStatus.NO_DATA)
        downloadManager = AliyunDownloadManager.getInstance(Utils.getApp())
        downloadManager.addDownloadInfoListener(mDownloadInfoListener)
        mAdapterDownloading.setEmptyView(mEmptyView)
        mRecyclerView.adapter = mAdapterDownloading
        // A long press asks for confirmation, then removes the download from the manager's active
        // tasks, the disk, the database and the service's queue.
        mAdapterDownloading.setOnItemLongClickListener { adapter, view, position ->
            val item = mAdapterDownloading.data[position]
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage("确定要删除当前下载吗?")
            builder.setNegativeButton("取消", null)
            builder.setPositiveButton("确定") { dialog, which ->
                val info = downloadManager.downloadingList.firstOrNull { it.vid == item.videoId }
                if (info != null) {
                    downloadManager.stopDownload(info)
                }
                val file = File(item.filePath)
                file.delete()
                val dao = AppDatabase.getInstance().videoCourseFileDao()
                dao.delete(item)
                // The service forgets the file too, so it does not start it again.
                CourseDownloadService.delete(requireContext(), item.videoId)
                // Reloads from the database so the deleted row disappears and the empty view
                // updates.
                setupUIRV()
            }
            builder.show()

            // Returning true consumes the long press.
            true
        }
    }


    override fun initData() {
        super.initData()
        setupUIRV()
    }

    /**
     * Replaces the adapter data with a mutable copy of the user's unfinished files, treating a
     * null result as empty. It shows the empty view only when there are no files and sets the view
     * model's event so observers learn that the list changed.
     */
    private fun setupUIRV() {
        val data = mVideoCourseFileDao.loadAllByUnfinished(uid).orEmpty().toMutableList()
        mAdapterDownloading.setNewInstance(data)
        if (data.isEmpty()) {
            mEmptyView.setStatus(PageStatus.NO_DATA)
        } else {
            mEmptyView.setStatus(PageStatus.GONG)
        }
        mViewModel.dataChangeLiveDataEvent.value = true
    }

    /**
     * For example, info with vid v1 and progress 40 under "progress" sets the v1 row to "progress"
     * and 40, then redraws only that row. A vid that is not in the list changes nothing. Other
     * statuses stay in memory only, while completion stores the save path and reloads the list.
     */
    private fun updateDbDownloadStatus(info: AliyunDownloadMediaInfo?, status: String) {
        L.d("状态：$status")
        val item =
            mAdapterDownloading.data.firstOrNull { it.videoId == info?.vid }
        item?.let {
            it.downloadStatus = status
            it.progress = info?.progress ?: 0
            if (item.downloadStatus == "completion") {
                it.filePath = info?.savePath!!
                mVideoCourseFileDao.update(item)
                setupUIRV()
            } else {
                mAdapterDownloading.notifyItemChanged(mAdapterDownloading.data.indexOf(it))
            }
        }

    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so the manager stops calling back into a destroyed
        // fragment.
        downloadManager.removeDownloadInfoListener(mDownloadInfoListener)
        super.onDestroy()
    }

    /**
     * Each callback except onDelete and onDeleteAll passes a status string that DownloadingAdapter
     * switches on, so the strings must match in both places.
     */
    private val mDownloadInfoListener: AliyunDownloadInfoListener =
        object : AliyunDownloadInfoListener {

            override fun onPrepared(list: List<AliyunDownloadMediaInfo>?) {
                // Only the first prepared item is applied; the others are ignored.
                val aliyunDownloadMediaInfo = list?.firstOrNull()
                updateDbDownloadStatus(aliyunDownloadMediaInfo, "prepared")
            }

            override fun onAdd(aliyunDownloadMediaInfo: AliyunDownloadMediaInfo?) {
                updateDbDownloadStatus(aliyunDownloadMediaInfo, "add")
            }

            override fun onStart(aliyunDownloadMediaInfo: AliyunDownloadMediaInfo?) {
                updateDbDownloadStatus(aliyunDownloadMediaInfo, "start")
            }

            override fun onProgress(
                aliyunDownloadMediaInfo: AliyunDownloadMediaInfo?,
                i: Int
            ) {
                // The int argument is unused, because progress is read from the info object.
                updateDbDownloadStatus(aliyunDownloadMediaInfo, "progress")
            }

            override fun onStop(aliyunDownloadMediaInfo: AliyunDownloadMediaInfo?) {
                updateDbDownloadStatus(aliyunDownloadMediaInfo, "stop")
            }

            override fun onCompletion(aliyunDownloadMediaInfo: AliyunDownloadMediaInfo?) {
                //完成
                updateDbDownloadStatus(aliyunDownloadMediaInfo, "completion")
            }

            override fun onWait(aliyunDownloadMediaInfo: AliyunDownloadMediaInfo?) {
                updateDbDownloadStatus(aliyunDownloadMediaInfo, "wait")
            }

            override fun onError(
                aliyunDownloadMediaInfo: AliyunDownloadMediaInfo?,
                errorCode: ErrorCode?,
                errorMsg: String?,
                requestId: String?
            ) {

                updateDbDownloadStatus(aliyunDownloadMediaInfo, "error")
                L.d(errorMsg)
            }

            override fun onDelete(aliyunDownloadMediaInfo: AliyunDownloadMediaInfo?) {

            }

            override fun onFileProgress(aliyunDownloadMediaInfo: AliyunDownloadMediaInfo?) {
                updateDbDownloadStatus(aliyunDownloadMediaInfo, "fileProgress")
            }

            override fun onDeleteAll() {

            }
        }

    override fun layoutRes(): Int {
        return R.layout.fragment_recyclerview
    }

    companion object {

        fun newInstance(): CourseCachingFragment {
            return CourseCachingFragment()
        }

    }
}
