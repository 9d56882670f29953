/*
 * Shows the papers of one category, chosen by the index passed to newInstance. initView wires the
 * expandable adapter and its empty view, then initData picks one of three layouts: the empty
 * state, a flat RealSortTabChild2Adapter list when only otherList has papers, or up to two group
 * nodes built from userList and otherList.
 */
package com.weltario.school.module.main.exam.real.child

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.node.BaseNode
import com.weltario.school.R
import com.weltario.school.databinding.FragmentRecyclerviewBinding
import com.weltario.school.module.main.exam.ExpandPaperEntity
import com.weltario.school.module.main.exam.ExpandableListEntity
import com.weltario.school.module.main.exam.MockViewModel
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.decoration.DividerItemDecoration
import com.lorvinix.basic.widget.EmptyView
import com.lorvinix.basic.widget.PageStatus

class RealSortTabChildFragment :
    BaseVMDBFragment<MockViewModel, FragmentRecyclerviewBinding>() {

    private val mAdapter by lazy {
        ExpandableAdapter()
    }

    private val mEmptyView by lazy {
        EmptyView(requireContext())
    }

    /**
     * Falls back to 0 when no arguments were set, i.e. the first category.
     */
    private val index: Int by lazy {
        arguments?.getInt(Bundle_Key) ?: 0
    }

    /**
     * Resolved once on first access. It is null when the view model has no value or no realList,
     * and then initData leaves the list untouched.
     */
    private val mExpandableListEntity: ExpandableListEntity? by lazy {
        mViewModel.examLiveEvent.value?.realList?.get(index)
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_recyclerview
    }

    override fun initView() {
        super.initView()

        view?.setBackgroundResource(R.color.colorWhite)

        // The no-data text appears only after initData sets the NO_DATA status.
        mEmptyView.setNoDataText("该品类的题库正在建设中...")

        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.addItemDecoration(DividerItemDecoration())
        mAdapter.setEmptyView(mEmptyView)
    }

    override fun initData() {
        if (mExpandableListEntity == null) {
            return
        }

        // With both lists empty, the expandable adapter stays attached so its empty view can show
        // the no-data state.
        if (mExpandableListEntity?.userList.isNullOrEmpty() && mExpandableListEntity?.otherList.isNullOrEmpty()) {
            binding.recyclerView.adapter = mAdapter
            mEmptyView.setStatus(PageStatus.NO_DATA)
            return
        }

        // Only other papers: show them as a flat list instead of expandable groups
        if (mExpandableListEntity?.userList.isNullOrEmpty() && mExpandableListEntity?.otherList?.isNotEmpty()!!) {
            // This adapter replaces mAdapter, so mAdapter's empty view plays no part in this case.
            val adapter = RealSortTabChild2Adapter()
            adapter.setNewInstance(mExpandableListEntity?.otherList?.toMutableList())
            binding.recyclerView.adapter = adapter
            return
        }

        // Builds one group per non-empty list, user papers first. Example: 3 user and 4 other
        // papers give two groups, while 3 user and 0 other give one group.
        val list = ArrayList<BaseNode>()
        if (mExpandableListEntity?.userList?.isNotEmpty() == true) {
            val expandPaperEntity = ExpandPaperEntity()
            expandPaperEntity.name = "与我相关"
            expandPaperEntity.child = mExpandableListEntity?.userList
            list.add(expandPaperEntity)
        }

        if (mExpandableListEntity?.otherList?.isNotEmpty() == true) {
            val expandPaperEntity = ExpandPaperEntity()
            expandPaperEntity.name = "点击隐藏其他科目"
            expandPaperEntity.child = mExpandableListEntity?.otherList
            list.add(expandPaperEntity)
        }

        // ExpandableAdapter gives each group the root view type because ExpandPaperEntity nodes
        // count as expandable.
        mAdapter.setNewInstance(list)
    }

    companion object {

        /**
         * Written by newInstance and read by index, so both must use this key.
         */
        private const val Bundle_Key = "arg_index"

        fun newInstance(index: Int): RealSortTabChildFragment {
            val fragment = RealSortTabChildFragment()
            val args = Bundle()
            args.putInt(Bundle_Key, index)
            fragment.arguments = args
            return fragment
        }
    }
}
