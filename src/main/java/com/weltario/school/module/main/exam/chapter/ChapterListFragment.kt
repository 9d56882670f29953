/*
 * Lists chapter practice entries in a vertical RecyclerView with dividers, backed by
 * ChapterListAdapter. initView wires up the list. initData fills it from the practiseList held in
 * the shared MockViewModel's examLiveEvent, reading the current value rather than observing it.
 */
package com.weltario.school.module.main.exam.chapter

import androidx.recyclerview.widget.LinearLayoutManager
import com.weltario.school.R
import com.weltario.school.databinding.FragmentRecyclerviewBinding
import com.weltario.school.module.main.exam.MockViewModel
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.decoration.DividerItemDecoration

class ChapterListFragment : BaseVMDBFragment<MockViewModel, FragmentRecyclerviewBinding>() {

    private val mAdapter: ChapterListAdapter by lazy { ChapterListAdapter() }

    companion object {
        fun newInstance(): ChapterListFragment {
            return ChapterListFragment()
        }
    }

    override fun initView() {
        super.initView()
        view?.setBackgroundResource(R.color.colorWhite)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration()
        )
    }

    override fun initData() {
        // If examLiveEvent has no value or practiseList is null, null reaches setNewInstance.
        // Later changes to the event are not picked up here.
        mAdapter.setNewInstance(mViewModel.examLiveEvent.value?.practiseList?.toMutableList())
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_recyclerview
    }


}
