/*
 * Shows a course's handouts as expandable groups, opening a file that already exists locally and
 * otherwise queuing its download. The view model loads the groups for the course id, and the
 * observer swaps them into the adapter and sets the empty view. Downloads run one after another
 * through a serial queue; each task carries its list item as its tag, so the listener updates that
 * item's progress and redraws its row. A completed file is renamed to the item's local name and
 * then recorded in the database.
 */
package com.weltario.school.module.coursehandout

import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseNodeAdapter
import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.weltario.school.databinding.FragmentRecyclerviewBinding
import com.weltario.school.room.AppDatabase
import com.weltario.school.room.HandoutCourse
import com.weltario.school.room.HandoutCourseFile
import com.liulishuo.okdownload.DownloadSerialQueue
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.extensions.longToast
import com.lorvinix.basic.extensions.rename
import com.lorvinix.basic.utils.L
import com.lorvinix.basic.utils.ShareFileUtils
import com.lorvinix.basic.widget.EmptyView
import com.lorvinix.basic.widget.PageStatus

class CourseHandoutFragment : BaseVMDBFragment<CourseHandoutViewModel, FragmentRecyclerviewBinding>() {

    /**
     * A missing bundle or key falls back to 0 or an empty string.
     */
    private val id: Long by lazy { arguments?.getLong("arg_id") ?: 0 }
    private val title: String by lazy { arguments?.getString("arg_title") ?: "" }
    private val cover: String by lazy { arguments?.getString("arg_value") ?: "" }

    internal val mAdapter: ExpandableAdapter by lazy { ExpandableAdapter() }
    private val mEmptyView: EmptyView by lazy {
        EmptyView(requireContext())
    }
    /**
     * Created lazily; every callback casts the task tag back to the child entity that download()
     * stores, so a task enqueued without that tag would fail the cast.
     */
    private val mDownloadSerialQueue by lazy {
        DownloadSerialQueue(object : DownloadListener1() {
            override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {
                val item = task.tag as CourseHandoutEntity.CourseHandoutChildEntity
                item.progress = 0
                mAdapter.notifyItemChanged(mAdapter.data.indexOf(item))
            }

            override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, model: Listener1Assist.Listener1Model) {
                val item = task.tag as CourseHandoutEntity.CourseHandoutChildEntity
                // A failed download drops the item back to 0 so its row no longer shows partial
                // progress.
                if (cause == EndCause.ERROR) {
                    longToast("网络不给力,下载失败")
                    L.d(realCause?.message ?: "")
                    item.progress = 0
                }
                if (cause == EndCause.COMPLETED) {
                    item.progress = 100
                    val file = task.file
                    // The downloader chose the saved file's name, so it must be renamed to what
                    // getLocalFile() expects; otherwise later clicks would not find it and would
                    // download again. The record is written only after the rename succeeds.
                    if (file?.rename(item.getLocalFile().name) == true) {
                        insertDB(item)
                    }
                }
                mAdapter.notifyItemChanged(mAdapter.data.indexOf(item))
            }

            override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {
            }

            override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
                val item = task.tag as CourseHandoutEntity.CourseHandoutChildEntity
                // Example: 512 of 2048 bytes gives 0.25 * 100 = 25; float math keeps integer
                // division from truncating every partial value to 0.
                item.progress = ((currentOffset.toFloat() / totalLength.toFloat()) * 100).toInt()
                mAdapter.notifyItemChanged(mAdapter.data.indexOf(item))
            }

            override fun retry(task: DownloadTask, cause: ResumeFailedCause) {

            }

        })
    }


    override fun layoutRes(): Int = R.layout.fragment_recyclerview

    override fun initView() {
        super.initView()
        (view?.parent as ViewGroup).addView(mEmptyView)
        binding.recyclerView.setBackgroundResource(R.color.colorWhite)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = mAdapter
        mEmptyView.setOnReloadListener {
            mViewModel.requestData(id)
        }

        mAdapter.setOnItemClickListener { adapter, _, position ->

            val node = adapter.data[position]
            if (node is CourseHandoutEntity.CourseHandoutChildEntity) {
                if (node.getLocalFile().exists()) {
                    ShareFileUtils.openFile(requireContext(), node.getLocalFile().absolutePath)
                } else {
                    download(node)
                }
            } else {
                (adapter as BaseNodeAdapter).expandOrCollapse(position)
            }
        }

    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.courseHandoutLiveData.observe(this, Observer {
            mAdapter.setNewInstance(it.toMutableList())
            if (it.isEmpty()) {
                mEmptyView.setStatus(PageStatus.NO_DATA)
            } else {
                mEmptyView.setStatus(PageStatus.GONG)
                // Only the first group, at position 0, is opened after each load.
                mAdapter.expand(0)
            }

        })
    }

    override fun initData() {
        super.initData()
        mViewModel.requestData(id)
    }

    private fun download(item: CourseHandoutEntity.CourseHandoutChildEntity) {
        // The task writes into the local file's directory without a file name, leaving the
        // downloader to choose one; taskEnd then renames it.
        val task = DownloadTask.Builder(item.textbookUrl, item.getLocalFile().parent ?: "", null)
                .build()
        task.tag = item
        mDownloadSerialQueue.enqueue(task)

    }

    override fun onDestroy() {
        mDownloadSerialQueue.shutdown()
        super.onDestroy()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // Any error shows the retry state, whose reload listener calls requestData again.
        mEmptyView.setStatus(PageStatus.ERROR)
    }

    companion object {
        fun newInstance() = CourseHandoutFragment()
    }

    /**
     * Writes a course row with the fragment's title, cover and total file count, plus one file row
     * sized from the renamed file. Both rows carry the signed-in user's id, or 0 if there is no
     * user.
     */
    internal fun insertDB(item: CourseHandoutEntity.CourseHandoutChildEntity) {
        val course = HandoutCourse()
        course.courseId = item.seriesId
        course.userId = UserAccountManger.getUser()?.id ?: 0
        course.name = title
        course.cover = cover
        // Counts the files under every group, whether or not the group is expanded.
        course.totalCount = mAdapter.data.filterIsInstance<CourseHandoutEntity>().sumOf { it.children.size }
        AppDatabase.getInstance().handoutCourseDao().insert(course)

        val file = HandoutCourseFile()
        file.userId = UserAccountManger.getUser()?.id ?: 0
        file.name = item.textbookName
        file.courseId = item.seriesId
        file.filePath = item.getLocalFile().absolutePath
        file.fileSize = item.getLocalFile().length()
        AppDatabase.getInstance().handoutCourseFileDao().insert(file)

    }

}
