/*
 * Shows a course's sections as expandable groups of video nodes, marks the node being played, and
 * records node downloads in the local database. Section data is read from the view model's course
 * details when initData runs. Node clicks and PreparePlayEvent messages both go through
 * preparePlay, which flags the playing node, refreshes and scrolls the list, and posts the node on
 * RxBus. Download clicks write course and file rows, and the download listener's callbacks only
 * log and refresh the matching visible row. List positions count one row per group header plus one
 * row per child of each expanded group.
 */
package com.weltario.school.module.course.play.catalog

import androidx.recyclerview.widget.LinearLayoutManager

import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadInfoListener
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadManager
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo
import com.aliyun.player.bean.ErrorCode
import com.google.gson.Gson
import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.weltario.school.databinding.FragmentCoursePlayCatalogBinding
import com.weltario.school.entity.event.PreparePlayEvent
import com.weltario.school.module.course.CourseViewModel
import com.weltario.school.module.course.entity.CourseDetailsEntity
import com.weltario.school.module.course.entity.CourseNodeItemEntity
import com.weltario.school.module.course.play.catalog.expand.ExpandGroupItemEntity
import com.weltario.school.module.course.play.catalog.pinnedheader.PinnedHeaderItemDecoration
import com.weltario.school.room.AppDatabase
import com.weltario.school.room.VideoCourse
import com.weltario.school.room.VideoCourseFile
import com.weltario.school.service.CourseDownloadService
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.common.RxBus
import com.lorvinix.basic.utils.L
import com.lorvinix.basic.utils.Utils

class CatalogFragment : BaseVMDBFragment<CourseViewModel, FragmentCoursePlayCatalogBinding>() {
    private val mAdapter: PatrolGroupAdapter by lazy {
        PatrolGroupAdapter()
    }

    private val mLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context)
    }

    /**
     * Lazy, so the live data value is read once, on first access; later updates are not seen here,
     * and a null value at that moment stays null for the fragment's life.
     */
    private val data: CourseDetailsEntity? by lazy {
        mViewModel.courseDetailsLiveData.value
    }

    /**
     * Assigned in initView; onDestroy reads it, so initView must have run first.
     */
    private lateinit var downloadManager: AliyunDownloadManager

    // 当前播放的节点
    private var mCurrentPlayNode: CourseNodeItemEntity? = null

    override fun initView() {
        super.initView()
        downloadManager = AliyunDownloadManager.getInstance(Utils.getApp())

        // 设置下载管理数据更新监听
        downloadManager.addDownloadInfoListener(mDownloadInfoListener)
        with(binding) {
            recyclerView.run {
                setBackgroundResource(R.color.colorWhite)
                layoutManager = mLayoutManager
                adapter = mAdapter
                addItemDecoration(PinnedHeaderItemDecoration())
                // Toggles the group whose header is at that adapter position, then scrolls that
                // header to the top.
                setOnPinnedHeaderClickListener { headPosition ->
                    mAdapter.switchExpand(headPosition)
                    mLayoutManager.scrollToPositionWithOffset(headPosition, 0)
                }
            }

            mAdapter.setOnNodeClickListener { data, _ ->
                preparePlay(data)
            }
            mAdapter.setOnNodeDownloadClickListener { data, _ ->
                download(data)
            }
        }
    }

    /**
     * The walk counts adapter rows the same way the list lays them out, skipping children of
     * collapsed groups. Example: group A is expanded with nodes a1 and a2, then group B follows;
     * when a2 matches, position is 2, so the list scrolls to row 1 (a1), one row above the playing
     * node.
     */
    private fun preparePlay(data: CourseNodeItemEntity) {
        mCurrentPlayNode?.isPlaying = false
        data.isPlaying = true
        // 重置数据
        var position: Int = 0
        for (item in mAdapter.data) {
            // Every group's play flag is cleared here; only the group holding the new node sets it
            // again below.
            item.parent.isPlay = false
            position++
            if (!item.isExpand) {
                continue
            }
            for (entity in item.childList) {
                // A full refresh redraws the previous node's row without its playing state,
                // because only the flags were changed.
                if (mCurrentPlayNode?.videoId == entity.videoId) {
                    // 若上一个播放的视频在列表中展开,则刷新列表
                    mAdapter.notifyDataSetChanged()
                }
                if (data.videoId == entity.videoId) {
                    item.parent.isPlay = true
                    mAdapter.notifyDataSetChanged()
                    // 滚动到当前视频所在位置附近
                    mLayoutManager.scrollToPositionWithOffset(position - 1, 0)
                }
                position++
            }
        }
        // Stored after the loop, because the loop compares each child against the previous node.
        mCurrentPlayNode = data
        RxBus.defaultInstance.post(data)
    }

    override fun layoutRes(): Int = R.layout.fragment_course_play_catalog

    override fun initData() {
        super.initData()
        // An empty list is shown when the details or their items are missing.
        mAdapter.data = obtainDataList()
    }

    override fun initObserve() {
        super.initObserve()
        addDisposable(RxBus.defaultInstance.toObservable(PreparePlayEvent::class.java)
            .subscribe {
                for (item in mAdapter.data) {
                    for (entity in item.childList) {
                        // A collapsed group is expanded first, because preparePlay skips the
                        // children of collapsed groups and could not count or scroll to this node
                        // otherwise.
                        if (it.vid == entity.videoId) {
                            // 展开对应节点
                            if (!item.isExpand) {
                                item.isExpand = true
                            }
                            preparePlay(entity)
                        }
                    }
                }
            })
    }

    private fun obtainDataList(): List<ExpandGroupItemEntity<SectionItemEntity, CourseNodeItemEntity>> {
        return data?.items?.map { section ->
            ExpandGroupItemEntity<SectionItemEntity, CourseNodeItemEntity>().apply {
                // Header text is the section name plus its node count, e.g. a section "Intro" with
                // 3 nodes becomes "Intro (3)".
                parent = SectionItemEntity(section.name + " (" + section.children.size + ")", false)
                childList = section.children
            }
        } ?: emptyList()
    }

    /**
     * Needs a signed-in user and loaded course details; both are dereferenced with !! and throw if
     * null. The course row is reused when one exists for this user and course, its fields are
     * refreshed, and it is inserted again.
     */
    private fun download(data: CourseNodeItemEntity) {
        val courseDao = AppDatabase.instance.videoCourseDao()
        val uid = UserAccountManger.user!!.id
        val courseId = this.data!!.baseInfo.id
        var entity = courseDao.queryByCourseId(uid, courseId)?.firstOrNull()
        if (entity == null) {
            entity = VideoCourse()
        }
        entity.run {
            userId = uid
            // Falls back to 0 when the course has no package info.
            pid = this@CatalogFragment.data!!.packageInfo?.id ?: 0L
            this.courseId = courseId
            name = this@CatalogFragment.data!!.baseInfo.name
            cover = this@CatalogFragment.data!!.baseInfo.bannerImg
            totalCount = this@CatalogFragment.data!!.baseInfo.itemCount
        }
        courseDao.insert(entity)

        // The file row is looked up per user, video and course, so the same video under another
        // course gets its own row.
        var entity2 = AppDatabase.instance.videoCourseFileDao().queryByVidAndCourseId(uid, data.videoId, courseId)?.firstOrNull()
        if (entity2 == null) {
            entity2 = VideoCourseFile()
        }
        entity2.run {
            this.uid = uid
            videoId = data.videoId
            nodeId = data.id
            seriesType = this@CatalogFragment.data!!.baseInfo.seriesType
            name = this@CatalogFragment.data!!.baseInfo.name
            bannerImg = this@CatalogFragment.data!!.baseInfo.bannerImg
            nodeName = data.name
            this.courseId = courseId
        }

        // 判断阿里云下载缓存是否存在
        AppDatabase.instance.videoCourseFileDao().queryByVidAndFinished(uid, data.videoId).firstOrNull()?.run {
            entity2.downloadStatus = "completion"
            entity2.filePath = filePath
            updateDbDownloadStatus(data.videoId, "completion")
        } ?: run {
            entity2.downloadStatus = "wait"
            updateDbDownloadStatus(data.videoId, "wait")
        }
        AppDatabase.instance.videoCourseFileDao().insert(entity2)
        // The service reads the unfinished rows when its command runs, so it is told after the insert.
        if (entity2.downloadStatus == "wait") CourseDownloadService.add(requireContext())
    }

    /**
     * Each callback turns a download event into a status string for updateDbDownloadStatus.
     * onPrepared uses only the first item of the list, and the delete callbacks do nothing.
     */
    private val mDownloadInfoListener = object : AliyunDownloadInfoListener {
        override fun onPrepared(infos: MutableList<AliyunDownloadMediaInfo>?) {
            updateDbDownloadStatus(infos?.firstOrNull()?.vid, "prepared")
        }

        override fun onStart(info: AliyunDownloadMediaInfo?) {
            updateDbDownloadStatus(info?.vid, "start")
        }

        override fun onProgress(info: AliyunDownloadMediaInfo?, percent: Int) {
            updateDbDownloadStatus(info?.vid, "progress")
        }

        override fun onStop(info: AliyunDownloadMediaInfo?) {
            updateDbDownloadStatus(info?.vid, "stop")
        }

        override fun onCompletion(info: AliyunDownloadMediaInfo?) {
            updateDbDownloadStatus(info?.vid, "completion")
        }

        override fun onError(
            info: AliyunDownloadMediaInfo?,
            code: ErrorCode?,
            msg: String?,
            requestId: String?
        ) {
            updateDbDownloadStatus(info?.vid, "error")
            L.d(msg)
        }

        override fun onWait(outMediaInfo: AliyunDownloadMediaInfo?) {
            updateDbDownloadStatus(outMediaInfo?.vid, "wait")
        }

        override fun onFileProgress(info: AliyunDownloadMediaInfo?) {
            updateDbDownloadStatus(info?.vid, "fileProgress")
        }

        override fun onDelete(info: AliyunDownloadMediaInfo?) {
        }

        override fun onDeleteAll() {
        }

        override fun onAdd(info: AliyunDownloadMediaInfo?) {
            updateDbDownloadStatus(info?.vid, "add")
        }
    }

    /**
     * Locks on the fragment instance. The status is only logged; no database row is written here.
     * It refreshes the row of each expanded child whose videoId equals vid. The counter is raised
     * once for a header before its children, so at the check it equals that child's adapter index,
     * e.g. 1 for the first node of an expanded first group.
     */
    @Synchronized
    private fun updateDbDownloadStatus(vid: String?, status: String?) {
        L.d("状态：$status")
        if(null == vid)
            return

        var position = 0
        for (data in mAdapter.data) {
            position++
            if (!data.isExpand) {
                continue
            }
            for (childData in data.childList) {
                if (vid == childData.videoId) {
                    L.d(Gson().toJson(childData))
                    mAdapter.notifyItemChanged(position)
                }
                position++
            }
        }
    }

    override fun onDestroy() {
        // Removing the listener stops download callbacks from reaching this fragment and its
        // adapter after it is destroyed.
        downloadManager.removeDownloadInfoListener(mDownloadInfoListener)
        super.onDestroy()
    }

    companion object {
        fun newInstance(): CatalogFragment {
            return CatalogFragment()
        }
    }
}
