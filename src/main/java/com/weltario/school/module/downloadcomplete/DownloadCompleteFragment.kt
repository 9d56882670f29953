/*
 * Lists a course's finished video downloads from the local Room database and lets the user delete
 * them. initData queries the finished files for the current user and course, fills the adapter and
 * toggles the empty view. It runs at init and again on every onResume. A confirmed long press
 * removes the file from disk and its row from the database, then drops the course row once no
 * files remain.
 */
package com.weltario.school.module.downloadcomplete

import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.weltario.school.databinding.FragmentRecyclerviewBinding
import com.weltario.school.room.AppDatabase
import com.lorvinix.basic.base.BaseDBFragment
import com.lorvinix.basic.widget.EmptyView
import com.lorvinix.basic.widget.PageStatus

import java.io.File

class DownloadCompleteFragment : BaseDBFragment<FragmentRecyclerviewBinding>() {
    companion object {
        fun newInstance() = DownloadCompleteFragment()
    }

    /**
     * Read once, when the fragment is created; with no signed-in user, the queries use 0.
     */
    private val uid = UserAccountManger.getUser()?.id ?: 0L
    private val courseId by lazy { arguments?.getLong("arg_id") ?: 0L }

    private val mAdapter by lazy { MyAdapter() }

    //空视图
    private val mEmptyView by lazy { EmptyView(requireContext()) }

    override fun layoutRes(): Int {
        return R.layout.fragment_recyclerview
    }

    override fun initView() {
        super.initView()
        (view?.parent as ViewGroup).addView(mEmptyView)
        binding.recyclerView.setBackgroundResource(R.color.colorWhite)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = mAdapter
        mAdapter.setOnItemLongClickListener { _, _, i ->
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage("确定要删除本视频吗?")
            builder.setNegativeButton("取消", null)
            // The file row is deleted before the count is taken, so deleting the last file (count
            // 1 → 0) also deletes the course row; initData then reloads the list.
            builder.setPositiveButton("确定") { _, _ ->
                val entity = mAdapter.data[i]
                File(entity.filePath).delete()
                AppDatabase.instance.videoCourseFileDao().delete(entity)
                if (AppDatabase.instance.videoCourseFileDao().queryCountByCourseId(uid, courseId) == 0L) {
                    //此课程下的视频均删除完毕时,删除课程
                    AppDatabase.instance.videoCourseDao().deleteByUserIdAndCourseId(uid, courseId)
                }
                initData()
            }
            builder.show()
            // Returning true consumes the long press.
            true
        }
    }

    override fun initData() {
        super.initData()
        val data = AppDatabase.instance.videoCourseFileDao().loadAllByCourseIdAndFinished(uid, courseId).orEmpty().toMutableList()
        mAdapter.setNewInstance(data)
        if (data.isEmpty()) {
            mEmptyView.setStatus(PageStatus.NO_DATA)
        } else {
            mEmptyView.setStatus(PageStatus.GONG)
        }
    }

    override fun onResume() {
        super.onResume()
        initData()
    }
}
