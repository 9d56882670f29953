/*
 * Lists the courses of one collection tab and lets the user delete an entry after a long press and
 * a confirmation dialog. The tab is chosen by an index passed in the fragment arguments. Its
 * course list is taken from the view model's tabLiveData at that index when initView first uses
 * it. The long-press handler reads entries from that same list.
 */
package com.weltario.school.moduleexam.module.collection

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltario.school.R
import com.weltario.school.databinding.FragmentRecyclerviewBinding
import com.weltario.school.moduleexam.adapter.CollectionTabChildAdapter
import com.weltario.school.moduleexam.entity.ExamTabChildEntity
import com.lorvinix.basic.base.BaseVMDBFragment

class CollectionTabChildFragment : BaseVMDBFragment<CollectionViewModel, FragmentRecyclerviewBinding>() {

    override fun layoutRes(): Int {
        return R.layout.fragment_recyclerview
    }

    private val mTabChildAdapter: CollectionTabChildAdapter by lazy { CollectionTabChildAdapter() }
    /**
     * Defaults to tab 0 when no arguments are set.
     */
    private val index: Int by lazy {
        arguments?.getInt(ARG_INDEX) ?: 0
    }
    /**
     * Resolved on first access and kept afterwards; it is null when tabLiveData holds no value.
     */
    private val list: ArrayList<ExamTabChildEntity>? by lazy {
        mViewModel.tabLiveData.value?.get(index)?.courseList
    }

    companion object {
        private const val ARG_INDEX = "arg_index"

        fun newInstance(index: Int): CollectionTabChildFragment {
            return CollectionTabChildFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_INDEX, index)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEvent()
    }

    override fun initView() {
        binding.recyclerView.adapter = mTabChildAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        mTabChildAdapter.setList(list)
    }

    private fun initEvent() {
        mTabChildAdapter.setOnItemLongClickListener { _, _, position ->
            AlertDialog.Builder(requireContext()).apply {
                setMessage("确定要删除吗？")
                setNegativeButton("取消", null)
                setPositiveButton("确定") { _, _ ->
                    val id = list?.get(position)?.id ?: ""
                    mViewModel.delete(id)
                }
                show()
            }
            // Returning true consumes the long press, so no click is delivered after it.
            return@setOnItemLongClickListener true
        }
    }

}
