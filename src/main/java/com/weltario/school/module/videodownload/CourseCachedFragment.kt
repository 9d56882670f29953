/*
 * Lists the current user's courses that have at least one finished download and lets a long press
 * delete a course's downloaded videos. setupUIRV reads the DAOs on the calling thread, filters the
 * courses and refills the adapter. It runs from initData, after each deletion and whenever the
 * view model's data-change event fires.
 */
package com.weltario.school.module.videodownload

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.weltario.school.databinding.FragmentRecyclerviewBinding
import com.weltario.school.room.AppDatabase
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.extensions.longToast
import com.lorvinix.basic.widget.EmptyView
import com.lorvinix.basic.widget.PageStatus

import java.io.File

class CourseCachedFragment : BaseVMDBFragment<CourseCacheViewModel, FragmentRecyclerviewBinding>() {

    private val mEmptyView by lazy {
        EmptyView(requireContext())
    }
    private val mVideoCourseDao = AppDatabase.instance.videoCourseDao()
    private val mVideoCourseFileDao = AppDatabase.instance.videoCourseFileDao()
    /**
     * Read once when the fragment is created; 0L when no user is logged in.
     */
    private val uid = UserAccountManger.user?.id ?: 0L

    private val mRecyclerView by lazy {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@CourseCachedFragment.context)
        }
    }

    private val mAdapterDownloadComplete by lazy { DownloadCompleteAdapter() }

    override fun initView() {
        mEmptyView.setStatus(PageStatus.NO_DATA)
        mAdapterDownloadComplete.setEmptyView(mEmptyView)

        mRecyclerView.adapter = mAdapterDownloadComplete

        mAdapterDownloadComplete.setOnItemLongClickListener { _, _, position ->
            val builder = AlertDialog.Builder(requireContext())
            // The position is captured at long press, and the row is looked up again only when the
            // user confirms.
            builder.setMessage("确定要删除本课程已下载的所有视频吗?")
            builder.setNegativeButton("取消", null)
            builder.setPositiveButton("确定") { _, _ ->
                val videoCourse = mAdapterDownloadComplete.data[position]

                // If any unfinished file row belongs to this course, the deletion stops with a
                // toast; a null result counts as no rows.
                mVideoCourseFileDao.loadAllByUnfinished(uid)
                    ?.firstOrNull { videoCourse.courseId == it.courseId }?.let {
                        longToast("当前课程正在下载,不可删除")
                        return@setPositiveButton
                    }

                // Deletes the finished files from disk before their database rows are removed,
                // while their paths can still be read.
                AppDatabase.instance
                    .videoCourseFileDao()
                    .loadAllByCourseIdAndFinished(uid, videoCourse.courseId)
                    ?.forEach { videoCourseFile ->
                        File(videoCourseFile.filePath).delete()
                    }
                AppDatabase.instance.videoCourseDao().delete(videoCourse)
                // Removes every file row for this user and course; the unfinished check above
                // leaves only finished rows here.
                AppDatabase.instance.videoCourseFileDao().deleteByUserIdAndCourseId(uid, videoCourse.courseId)
                setupUIRV()
            }
            builder.show()
            // Returning true consumes the long click.
            true
        }
    }

    override fun initData() {
        super.initData()
        setupUIRV()
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.dataChangeLiveDataEvent.observe(this) {
            setupUIRV()
        }
    }

    private fun setupUIRV() {

        // Keeps only courses with a finished file count above zero, so a course with three files
        // and none finished is hidden.
        val arrayList = mVideoCourseDao.loadAllCoursesByUserId(uid)
            .filter {
                AppDatabase.instance.videoCourseFileDao()
                    .queryCountByCourseIdAndFinished(UserAccountManger.user?.id, it.courseId) > 0
            }

        mAdapterDownloadComplete.setNewInstance(arrayList.toMutableList())

        if (arrayList.isEmpty()) {
            mEmptyView.setStatus(PageStatus.NO_DATA)
        } else {
            // Any non-empty list hides the empty view.
            mEmptyView.setStatus(PageStatus.GONG)
        }
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_recyclerview
    }

    companion object {
        fun newInstance() =
                CourseCachedFragment()
    }

}
