/*
 * Shows one tab's course entries in a list and lets the user delete an entry with a long press.
 * The tab position comes from the fragment arguments set by newInstance. The entries are read from
 * ErrorViewModel's tabLiveData at that position. Confirming the dialog passes the entry's id to
 * ErrorViewModel.delete.
 */
package com.weltario.school.moduleexam.module.error

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltario.school.R
import com.weltario.school.moduleexam.adapter.ErrorTabChildAdapter
import com.weltario.school.databinding.FragmentRecyclerviewBinding
import com.lorvinix.basic.base.BaseVMDBFragment

class ErrorTabChildFragment : BaseVMDBFragment<ErrorViewModel, FragmentRecyclerviewBinding>() {
    override fun layoutRes(): Int {
        return R.layout.fragment_recyclerview
    }

    companion object {
        /**
         * Stores the tab position under "arg_index" in the arguments bundle, which index later
         * reads back by the same key.
         */
        fun newInstance(index: Int): ErrorTabChildFragment {
            val fragment = ErrorTabChildFragment()
            fragment.arguments = Bundle()
            fragment.arguments?.putInt("arg_index", index)
            return fragment
        }
    }

    private val mTabChildAdapter by lazy {
        ErrorTabChildAdapter()
    }

    /**
     * Falls back to 0 when the fragment has no arguments.
     */
    private val index by lazy {
        arguments?.getInt("arg_index") ?: 0
    }

    /**
     * Resolved once, on first use: it is null if tabLiveData has no value yet or that tab has no
     * courseList, and later updates to tabLiveData never reach it.
     */
    private val list by lazy {
        mViewModel.tabLiveData.value?.get(index)?.courseList
    }

    override fun initView() {
        binding.recyclerView.adapter = mTabChildAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        mTabChildAdapter.setList(list)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEvent()
    }

    private fun initEvent() {
        // Returning true consumes the long press. Deletion runs only from the positive button,
        // which uses the pressed position to look up the id in list.
        mTabChildAdapter.setOnItemLongClickListener { _, _, position ->
            val alertDialog = AlertDialog.Builder(requireContext())
            alertDialog.setMessage("确定要删除吗？")
            alertDialog.setNegativeButton("取消", null)
            alertDialog.setPositiveButton("确定") { dialog, id ->
                run {
                    mViewModel.delete(list!![position].id)
                }
            }
            alertDialog.show()
            return@setOnItemLongClickListener true
        }
    }
}
