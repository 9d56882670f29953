/*
 * Shows the stored handout files of one course for the current user in a vertical list. initView
 * wires the adapter and its no-data empty view into the recycler view. initData then loads the
 * rows from the database in one synchronous call and hands a mutable copy to the adapter, whose
 * delete option removes rows from it.
 */
package com.weltario.school.module.myhandoutsub

import androidx.recyclerview.widget.LinearLayoutManager
import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.weltario.school.databinding.FragmentRecyclerviewBinding
import com.weltario.school.room.AppDatabase
import com.lorvinix.basic.base.BaseDBFragment
import com.lorvinix.basic.widget.EmptyView
import com.lorvinix.basic.widget.PageStatus

class MyHandoutSubFragment : BaseDBFragment<FragmentRecyclerviewBinding>() {

    private val courseId: Long by lazy {
        // Falls back to 0 when the fragment has no arguments, and Bundle.getLong also gives 0 for
        // a missing key.
        arguments?.getLong("arg_id") ?: 0L
    }
    private val mAdapter: MyHandoutSubAdapter by lazy {
        MyHandoutSubAdapter()
    }
    private val mEmptyView: EmptyView by lazy {
        EmptyView(requireContext())
    }

    override fun initView() {
        super.initView()
        mEmptyView.setStatus(PageStatus.NO_DATA)
        mAdapter.setEmptyView(mEmptyView)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.setBackgroundResource(R.color.colorWhite)
        binding.recyclerView.adapter = mAdapter
    }

    override fun initData() {
        super.initData()
        val list = AppDatabase.getInstance().handoutCourseFileDao()
            .loadAllByUserIdAndCourseId(UserAccountManger.user?.id ?: 0L, courseId)
        // setNewInstance takes a MutableList, so the query result is copied with toMutableList.
        mAdapter.setNewInstance(list.toMutableList())
    }

    companion object {
        fun newInstance(): MyHandoutSubFragment {
            return MyHandoutSubFragment()
        }
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_recyclerview
    }
}
