/*
 * Lists a course's supplier handouts and lets the user open or download each one. The view model
 * fills the adapter. A tap opens a local file that already exists; otherwise it downloads the
 * file, first asking the view model for a URL when the item has none. Downloads run one at a time
 * through a serial queue whose listener updates the row's progress, renames the finished file and
 * records it in the Room database.
 */
package com.weltario.school.module.coursehandoutsupplier

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.lorvinix.basic.utils.Utils
import com.lorvinix.basic.widget.EmptyView
import com.lorvinix.basic.widget.PageStatus

class CourseHandoutSupplierFragment : BaseVMDBFragment<CourseHandoutSupplierViewModel, FragmentRecyclerviewBinding>() {

    /**
     * These are read lazily from the arguments. When absent, the id falls back to 0 and the title
     * and cover to empty strings, which insertDB stores as they are.
     */
    private val courseId by lazy { arguments?.getLong("arg_id") ?: 0L }
    private val title by lazy { arguments?.getString("arg_title") ?: "" }
    private val cover by lazy { arguments?.getString("arg_value") ?: "" }
    private val mEmptyView by lazy { EmptyView(requireContext()) }
    private val mAdapter by lazy { CourseHandoutSupplierAdapter() }

    companion object {
        fun newInstance(): CourseHandoutSupplierFragment {
            return CourseHandoutSupplierFragment()
        }
    }

    /**
     * Tasks run one after another. Each callback finds its row through the entity stored as the
     * task tag, so download must set that tag before enqueuing.
     */
    private val mDownloadSerialQueue by lazy {
        DownloadSerialQueue(object : DownloadListener1() {
            override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {
                val entity = task.tag as CourseHandoutSupplierEntity
                entity.progress = 0
                mAdapter.notifyItemChanged(mAdapter.data.indexOf(entity))
            }

            override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {
            }

            override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
                val entity = task.tag as CourseHandoutSupplierEntity
                // This is the percent of bytes received; for example, 512 of 2048 bytes gives 25.
                // The float cast keeps integer division from turning every partial value into 0.
                entity.progress = ((currentOffset.toFloat() / totalLength) * 100).toInt()
                mAdapter.notifyItemChanged(mAdapter.data.indexOf(entity))
            }

            override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
            }

            override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: java.lang.Exception?, model: Listener1Assist.Listener1Model) {
                val entity = task.tag as CourseHandoutSupplierEntity
                if (cause == EndCause.ERROR) {
                    longToast("网络不给力,下载失败")
                    entity.progress = 0
                }
                // The task saves the file under a name it chooses in the local file's folder. The
                // result is renamed to the expected local name, and only a successful rename is
                // recorded in the database.
                if (cause == EndCause.COMPLETED) {
                    entity.progress = 100
                    //重命名
                    if (task.file?.rename(entity.localFile.name) == true) {
                        //插入数据库
                        insertDB(entity)
                    }
                }
                mAdapter.notifyItemChanged(mAdapter.data.indexOf(entity))
            }
        })
    }

    /**
     * The empty view is added to the parent of the fragment's view, so it overlays the list. Its
     * reload listener repeats the initial request.
     */
    override fun initView() {
        super.initView()
        (view?.parent as ViewGroup).addView(mEmptyView)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = mAdapter

        mEmptyView.setOnReloadListener {
            mViewModel.requestData(courseId)
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            val entity = mAdapter.data[position]
            if (entity.localFile.exists()) {//如果是本地文件跳转预览
                L.d(entity.localFile.absolutePath)
                Utils.openFile(requireContext(), entity.localFile.absolutePath)
            } else {//如果是网络文件,跳转下载
                // With no URL yet, the view model fetches one and posts the entity to
                // downloadLiveData, whose observer starts the download. The URL stays on the
                // entity, so later taps download directly.
                if (entity.loadUrl.isEmpty()) {
                    mViewModel.getDownloadUrl(entity)
                } else {
                    download(entity)
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.requestData(courseId)
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.courseHandoutLiveData.observe(this) {
            mAdapter.setNewInstance(it.toMutableList())
            if (it.isEmpty()) {
                mEmptyView.status = PageStatus.NO_DATA
            } else {
                mEmptyView.status = PageStatus.GONG
            }
        }

        mViewModel.downloadLiveData.observe(this) {
            download(it)
        }
    }

    /**
     * A null file name leaves the name to the download library. The target folder is the local
     * file's parent, or an empty path if it has none.
     */
    private fun download(item: CourseHandoutSupplierEntity) {
        /**
         * 下载url
         * 下载路径
         * 下载文件名(无)
         */
        DownloadTask.Builder(item.loadUrl, item.localFile.parent ?: "", null)
            .build().also {
                it.tag = item
            }.also {
                mDownloadSerialQueue.enqueue(it)
            }
    }

    /**
     * 插入数据库
     */
    private fun insertDB(item: CourseHandoutSupplierEntity) {
        // The course row is written first, then the file row, both under the signed-in user's id
        // or 0. courseId takes the supplier lesson id, and totalCount is the current list size.
        HandoutCourse().also {
            it.courseId = item.supplierLessonId
            it.userId = UserAccountManger.getUser()?.id ?: 0
            it.name = title
            it.cover = cover
            it.totalCount = mAdapter.data.size
        }.also {
            AppDatabase.getInstance().handoutCourseDao().insert(it)
        }

        HandoutCourseFile().also {
            it.userId = UserAccountManger.getUser()?.id ?: 0
            it.name = item.name
            it.courseId = item.supplierLessonId
            it.filePath = item.localFile.absolutePath
            it.fileSize = item.localFile.length()
        }.also {
            AppDatabase.getInstance().handoutCourseFileDao().insert(it)
        }
    }

    override fun onDestroy() {
        // The queue is shut down with the fragment, so queued tasks are not left waiting after it
        // is gone.
        mDownloadSerialQueue.shutdown()
        super.onDestroy()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // Any error reported here puts the empty view into its error state, where reload retries
        // the request.
        mEmptyView.status = PageStatus.ERROR
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_recyclerview
    }

}
