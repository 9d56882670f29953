/*
 * Lists watch-history records and lets a long press delete one after the user confirms. The delete
 * goes to the ViewModel, which emits the historyId once the server confirms it, and initObserve
 * then removes the matching entity from the adapter.
 */
package com.weltario.school.module.studyhistory

import androidx.appcompat.app.AlertDialog
import com.weltario.school.R
import com.lorvinix.basic.baselist.ListFragment

class StudyHistoryListFragment : ListFragment<StudyHistoryListViewModel, StudyHistoryEntity>() {

    override fun providerAdapter(): StudyHistoryAdapter {
        return StudyHistoryAdapter()
    }

    override fun initView() {
        super.initView()
        view?.setBackgroundResource(R.color.colorWhite)
        mAdapter.setOnItemLongClickListener { adapter, view, position ->
            val builder = AlertDialog.Builder(view.context)
            builder.setMessage("确定要删除本条记录吗?")
            builder.setNegativeButton("取消", null)
            builder.setPositiveButton("确定") { _, _ ->
                mViewModel.deleteWatchHistory(mAdapter.data[position].historyId)
            }
            builder.show()
            // Returning true consumes the long press.
            true
        }
    }

    override fun initData() {
        super.initData()
        firstLoad()
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.watchHistoryLiveEvent.observe(this) {
            // Matches by historyId rather than by position. If no entity has that id, nothing is
            // removed.
            mAdapter.data.firstOrNull { entity -> entity.historyId == it }?.let {
                mAdapter.remove(it)
            }
        }
    }

    companion object {
        fun newInstance(): StudyHistoryListFragment {
            return StudyHistoryListFragment()
        }
    }
}
