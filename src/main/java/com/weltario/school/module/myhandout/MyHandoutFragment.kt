/*
 * Shows the current user's handout courses in a RecyclerView backed by MyHandoutAdapter. initView
 * sets the layout manager, white background, adapter and an empty view in the NO_DATA state.
 * onResume reloads the list from Room every time the screen returns, so courses deleted or
 * downloaded elsewhere show up without a manual refresh.
 */
package com.weltario.school.module.myhandout

import androidx.recyclerview.widget.LinearLayoutManager

import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.weltario.school.databinding.FragmentRecyclerviewBinding
import com.weltario.school.room.AppDatabase
import com.lorvinix.basic.base.BaseDBFragment
import com.lorvinix.basic.widget.EmptyView
import com.lorvinix.basic.widget.PageStatus

class MyHandoutFragment : BaseDBFragment<FragmentRecyclerviewBinding>() {

    private val mAdapter by lazy { MyHandoutAdapter() }
    /**
     * Because this is lazy, requireContext runs only when initView first uses the view, after the
     * fragment is attached.
     */
    private val mEmptyView by lazy { EmptyView(requireContext()) }

    override fun layoutRes(): Int = R.layout.fragment_recyclerview

    override fun initView() {
        super.initView()
        mEmptyView.setStatus(PageStatus.NO_DATA)
        mAdapter.setEmptyView(mEmptyView)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.setBackgroundResource(R.color.colorWhite)
        binding.recyclerView.adapter = mAdapter
    }

    override fun onResume() {
        super.onResume()
        val list = AppDatabase.getInstance()
            .handoutCourseDao()
            .loadAllCoursesByUserId(UserAccountManger.getUser()?.id ?: 0L)
        // setNewInstance swaps in the new list, and the empty view appears when the list is empty.
        mAdapter.setNewInstance(list.toMutableList())
    }

    companion object {
        fun newInstance(): MyHandoutFragment = MyHandoutFragment()
    }
}
