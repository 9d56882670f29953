/*
 * Shows a bottom sheet where the user ticks video nodes of the current course and queues them for
 * download. Course details come from the activity's shared CourseViewModel, and the focused node
 * comes from the fragment arguments as JSON. Saved files come from the Room video-course-file
 * table for the current user and course. Ticking flips each node's isChecked flag and recomputes
 * the count, size and select-all state; the download button stores a VideoCourse row and one
 * VideoCourseFile per ticked node, then calls CourseDownloadService. The flags live on the course
 * details' node objects, so onDestroy clears them.
 */
package com.weltario.school.module.course.download

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.weltario.school.R
import com.weltario.school.adapter.MySection
import com.weltario.school.common.UserAccountManger
import com.weltario.school.module.course.CourseViewModel
import com.weltario.school.module.course.entity.CourseDetailsEntity
import com.weltario.school.module.course.entity.CourseNodeItemEntity
import com.weltario.school.room.AppDatabase
import com.weltario.school.room.VideoCourse
import com.weltario.school.room.VideoCourseDao
import com.weltario.school.room.VideoCourseFile
import com.weltario.school.service.CourseDownloadService
import com.lorvinix.basic.extensions.formatFileSize
import com.lorvinix.basic.extensions.longToast
import com.lorvinix.basic.extensions.putObject

class DownloadDialogFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * The node goes in through putObject, and mCourseNodeItemEntity reads it back as JSON
         * under the class's simple name, so both sides must agree on key and format.
         */
        fun newInstance(node: CourseNodeItemEntity?): DownloadDialogFragment {
            return DownloadDialogFragment().apply {
                val bundle = Bundle()
                bundle.putObject(node)
                arguments = bundle
            }
        }
    }

    /**
     * Read once on first access, so later LiveData updates are not seen; it is null if the
     * ViewModel holds no value yet.
     */
    private val mCourseDetails: CourseDetailsEntity? by lazy {
        ViewModelProviders.of(requireActivity()).get(CourseViewModel::class.java).courseDetailsLiveData.value
    }
    /**
     * Null when there are no arguments or the JSON fails to parse; the exception is swallowed, so
     * the dialog still opens with nothing preselected.
     */
    private val mCourseNodeItemEntity: CourseNodeItemEntity? by lazy {
        var courseNode: CourseNodeItemEntity? = null
        arguments?.apply {
            try {
                courseNode = Gson().fromJson(getString(CourseNodeItemEntity::class.java.simpleName), CourseNodeItemEntity::class.java)
            } catch (_: Exception) {
            }
        }
        courseNode
    }
    private val mAdapter: SectionNodeAdapter by lazy {
        SectionNodeAdapter(mCourseDetails?.baseInfo?.id)
    }
    /**
     * Filled once in initData and used only for the first preselection; the later calculations
     * query the database again.
     */
    private val mAlreadyDownloadList = ArrayList<VideoCourseFile>()

    /**
     * These lazy lookups cache whatever they find on first use, so touching them before
     * onViewCreated would cache null for good.
     */
    private val recyclerView: RecyclerView? by lazy { view?.findViewById<RecyclerView>(R.id.recyclerView) }
    private val ivClose: ImageView? by lazy { view?.findViewById<ImageView>(R.id.ivClose) }
    private val flAllChecked: FrameLayout? by lazy { view?.findViewById<FrameLayout>(R.id.flAllChecked) }
    private val cbAll: CheckBox? by lazy { view?.findViewById<CheckBox>(R.id.cbAll) }
    private val btnDownload: Button? by lazy { view?.findViewById<Button>(R.id.btnDownload) }
    private val tvAllSize: TextView? by lazy { view?.findViewById<TextView>(R.id.tvAllSize) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_course_download, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initData must run before initView so the preselection can skip videos that are already
        // stored.
        initData()

        initView()
    }

    private fun initData() {
        val uid = UserAccountManger.user?.id
        // 查询已下载的课程
        val originList = AppDatabase.getInstance().videoCourseFileDao().loadAllByUserIdAndCourseId(uid, mCourseDetails?.baseInfo?.id)
        mAlreadyDownloadList.addAll(originList)
    }

    private fun initView() {

        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        recyclerView?.adapter = mAdapter
        mAdapter.setNewInstance(mCourseDetails?.courseSectionNodeList)
        // 默认选中当前视频
        if (mCourseNodeItemEntity != null) {
            // Header rows are skipped; every matching node is scrolled to, even when it is already
            // downloaded and so left unticked.
            mCourseDetails?.courseSectionNodeList?.forEachIndexed { index, mySection ->
                if (!mySection.isHeader) {
                    val node = mySection.obj as CourseNodeItemEntity
                    if (node.videoId == mCourseNodeItemEntity!!.videoId) {
                        // 如果未下载，则选中
                        val existsVideo = mAlreadyDownloadList.firstOrNull { it.videoId == node.videoId }
                        if (existsVideo == null) {
                            node.isChecked = true
                        }
                        recyclerView?.scrollToPosition(index)
                    }
                }
            }
            // Updates the summary and the select-all box after preselection; without a current
            // node they keep their layout state.
            calcCheckedCountAndSize()
        }

        // 关闭
        ivClose?.setOnClickListener {
            dismiss()
        }
        // 全选
        flAllChecked?.setOnClickListener {
            // Toggles against the box's current state: an unchecked box selects all videos not yet
            // stored, and a checked one clears all.
            calcAllChecked(!cbAll!!.isChecked)
        }
        // 点击item
        mAdapter.setOnCheckedChangeListener {
            // The adapter only reports the node; the flag is flipped here, then the totals are
            // rebuilt from scratch.
            it.isChecked = !it.isChecked
            calcCheckedCountAndSize()
        }
        // 下载
        btnDownload?.setOnClickListener {
            // Only rows whose obj is a ticked CourseNodeItemEntity pass the filter, so the cast in
            // map cannot hit a header row.
            val list = mAdapter.data.filter {
                val obj = it.obj
                obj is CourseNodeItemEntity && obj.isChecked
            }.map {
                it.obj as CourseNodeItemEntity
            }
            if (list.isEmpty()) {
                "请选择文件".longToast()
                return@setOnClickListener
            }
            download(list)
        }
    }

    /**
     * Example: ticked nodes of 10 MB and 5 MB give count 2 and 15 MB. The select-all box stays
     * checked only if every unticked node is already stored, so a list with no node rows also
     * leaves it checked.
     */
    private fun calcCheckedCountAndSize() {
        // 计算选中个数
        var count = 0
        var size = 0L
        var isAllChecked = true
        val uid = UserAccountManger.user?.id
        // Queried on every call, so files saved since the dialog opened count as downloaded.
        val originList = AppDatabase.getInstance().videoCourseFileDao().loadAllByUserIdAndCourseId(uid, mCourseDetails?.baseInfo?.id)
        mAdapter.data.forEach {
            val obj = it.obj
            if (obj is CourseNodeItemEntity) {
                if (obj.isChecked) {
                    count++
                    size += obj.videoSize
                } else {
                    // 检测当前是否已经下载
                    val existsVideo = originList.firstOrNull { video ->
                        obj.videoId == video.videoId
                    }
                    // 未选中且未下载，则不算全选
                    if (existsVideo == null) {
                        isAllChecked = false
                    }
                }
            }
        }
        tvAllSize!!.text = "共选择${count}个视频，占用${size.formatFileSize()}"
        cbAll!!.isChecked = isAllChecked
    }

    /**
     * When selecting, stored videos keep their current flag and are not counted; when deselecting,
     * originList stays empty, so every node is cleared and the count ends at 0.
     */
    private fun calcAllChecked(isChecked: Boolean) {
        val uid = UserAccountManger.user?.id
        val originList = ArrayList<VideoCourseFile>()
        // 选中则查询已下载课程
        if (isChecked) {
            originList.addAll(AppDatabase.getInstance().videoCourseFileDao().loadAllByUserIdAndCourseId(uid, mCourseDetails?.baseInfo?.id))
        }
        var count = 0
        var size = 0L
        mAdapter.data.forEach {
            val obj = it.obj
            if (obj is CourseNodeItemEntity) {
                // 选中时，下载的则跳过
                if (isChecked) {
                    // 检测当前是否已经下载
                    val existsVideo = originList.firstOrNull { video ->
                        obj.videoId == video.videoId
                    }
                    // 已下载则不自动点中
                    if (existsVideo != null) {
                        return@forEach
                    }
                }
                obj.isChecked = isChecked
                if (obj.isChecked) {
                    count++
                    size += obj.videoSize
                }
            }
        }
        tvAllSize?.text = "共选择${count}个视频，占用${size.formatFileSize()}"
        cbAll?.isChecked = isChecked
        // Needed because the flags were changed on the data directly rather than through the
        // adapter.
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Requires a signed-in user and loaded course details, both read with !!. Reuses the first
     * existing VideoCourse row for this user and course, or a new one, refreshes its metadata and
     * inserts it. It then inserts one file row per chosen node before starting the service and
     * closing.
     */
    private fun download(list: List<CourseNodeItemEntity>) {
        val dao = AppDatabase.getInstance().videoCourseDao()
        val uid = UserAccountManger.user!!.id
        val courseId = mCourseDetails!!.baseInfo.id
        val course = dao.queryByCourseId(uid, courseId)?.firstOrNull() ?: VideoCourse()
        course.apply {
            userId = uid
            // A course with no package info gets pid 0.
            pid = mCourseDetails!!.packageInfo?.id ?: 0L
            this.courseId = courseId
            name = mCourseDetails!!.baseInfo.name
            cover = mCourseDetails!!.baseInfo.bannerImg
            totalCount = mCourseDetails!!.baseInfo.itemCount
        }
        dao.insert(course)
        val files = list.map {
            VideoCourseFile().apply {
                this.uid = uid
                this.videoId = it.videoId
                this.nodeId = it.id
                seriesType = mCourseDetails!!.baseInfo.seriesType
                name = mCourseDetails!!.baseInfo.name
                bannerImg = mCourseDetails!!.baseInfo.bannerImg
                nodeName = it.name
                this.courseId = mCourseDetails!!.baseInfo.id
            }
        }.toTypedArray()
        AppDatabase.getInstance().videoCourseFileDao().insert(*files)
        CourseDownloadService.add(requireContext())
        dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Posted so it runs after layout, when measuredHeight is known; using the full height as
        // the peek height makes the sheet open showing all its content.
        view?.post {
            // 设置BottomSheetBehavior展开高度
            val bottomsheet = view?.parent as View
            val lp = bottomsheet.layoutParams as CoordinatorLayout.LayoutParams
            (lp.behavior as BottomSheetBehavior<*>?)?.peekHeight = view?.measuredHeight ?: 0
        }
    }

    override fun onDestroy() {
        // The nodes belong to the activity's course details, which outlive this dialog; clearing
        // the flags keeps old ticks from showing when it opens again.
        mAdapter.data.forEach {
            val obj = it.obj
            if (obj is CourseNodeItemEntity) {
                obj.isChecked = false
            }
        }
        super.onDestroy()
    }
}
