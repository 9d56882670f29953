/*
 * Lists mock exams from the mockCourseListVo held in the shared MockViewModel. initData chooses
 * between two displays. When the user's own list is empty but other subjects exist, it swaps in a
 * flat MockAdapter. Otherwise it builds up to two ExpandPaperEntity groups, the user's first and
 * then the others, for the expandable adapter.
 */
package com.weltario.school.module.main.exam.mock

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.node.BaseNode
import com.weltario.school.R
import com.weltario.school.databinding.FragmentRecyclerviewBinding
import com.weltario.school.module.main.exam.ExpandPaperEntity
import com.weltario.school.module.main.exam.MockViewModel
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.decoration.DividerItemDecoration

class MockListFragment : BaseVMDBFragment<MockViewModel, FragmentRecyclerviewBinding>() {

    private val mAdapter: ExpandableAdapter by lazy { ExpandableAdapter() }

    companion object {
        fun newInstance(): MockListFragment {
            return MockListFragment()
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
        // Nothing is shown when examLiveEvent or its mockCourseListVo is null. The value is read
        // once and not observed.
        val expandableListEntity =
            mViewModel.examLiveEvent.value?.mockCourseListVo ?: return

        val data = arrayListOf<BaseNode>()

        // 当用户科目信息列表为空时，展示普通的列表
        if (!expandableListEntity.otherList.isNullOrEmpty()
            && expandableListEntity.userList.isNullOrEmpty()
        ) {
            val adapter = MockAdapter()
            adapter.setNewInstance(expandableListEntity.otherList?.toMutableList())
            // This replaces the adapter attached in initView, so mAdapter is not shown for this
            // view.
            binding.recyclerView.adapter = adapter
            return
        }

        if (!expandableListEntity.userList.isNullOrEmpty()) {
            val group = ExpandPaperEntity()
            // RootNodeProvider matches this exact text to keep this header fixed and untoggleable,
            // so the two strings must stay identical.
            group.name = "与我相关"
            group.child = expandableListEntity.userList
            data.add(group)
        }

        if (!expandableListEntity.otherList.isNullOrEmpty()) {
            val group = ExpandPaperEntity()
            // RootNodeProvider replaces this text with its own show or hide prompt, because the
            // name differs from the user's group label.
            group.name = "点击隐藏其他科目"
            group.child = expandableListEntity.otherList
            data.add(group)
        }

        // When both lists are empty, data is empty and no rows appear.
        mAdapter.setNewInstance(data)

    }

    override fun layoutRes(): Int {
        return R.layout.fragment_recyclerview
    }

}
