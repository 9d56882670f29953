/*
 * Shows the course list for one history tab and opens HistoryListActivity for a tapped course. The
 * tab index travels in the fragment arguments, and the list is looked up at that index in
 * HistoryViewModel's tabLiveData.
 */
package com.weltario.school.moduleexam.module.history

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

import com.weltario.school.R
import com.weltario.school.databinding.FragmentRecyclerviewBinding
import com.weltario.school.moduleexam.adapter.HistoryTabChildAdapter
import com.weltario.school.moduleexam.module.historylist.HistoryListActivity
import com.lorvinix.basic.base.BaseVMDBFragment

class HistoryTabChildFragment : BaseVMDBFragment<HistoryViewModel, FragmentRecyclerviewBinding>() {

    companion object {
        fun newInstance(index: Int): HistoryTabChildFragment {
            val fragment = HistoryTabChildFragment()
            fragment.arguments = Bundle().apply { putInt("arg_index", index) }
            return fragment
        }
    }

    private val mTabChildAdapter by lazy { HistoryTabChildAdapter() }

    /**
     * Falls back to 0 when no arguments were set.
     */
    private val index by lazy { arguments?.getInt("arg_index") ?: 0 }
    /**
     * Read once on first use. It is null if tabLiveData has no value then, and get(index) throws
     * when index is past the end of the list.
     */
    private val list by lazy { mViewModel.tabLiveData.value?.get(index)?.courseList }

    override fun initView() {
        binding.recyclerView.adapter = mTabChildAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        mTabChildAdapter.setList(list)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mTabChildAdapter.setOnItemClickListener { adapter, view, i ->
            HistoryListActivity.start(context, list!![i].id)
        }
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_recyclerview
    }

}
