/*
 * Shows exam history as a tab list beside a vertical pager with one page per category. initData
 * asks HistoryViewModel for the tabs, and the tabLiveData observer fills the tab adapter, builds a
 * pager adapter sized to the list and sets the empty view's state. Tab clicks and page swipes both
 * go through updateTabUI, which moves the checked mark. A failed load shows the error state only
 * while no tabs are loaded.
 */
package com.weltario.school.moduleexam.module.history

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.weltario.school.R
import com.weltario.school.databinding.FragmentExamCollectionBinding
import com.weltario.school.moduleexam.adapter.ExamTabAdapter
import com.weltario.school.moduleexam.entity.ExamTabEntity
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.widget.EmptyView
import com.lorvinix.basic.widget.PageStatus

class HistoryFragment : BaseVMDBFragment<HistoryViewModel, FragmentExamCollectionBinding>() {

    companion object {
        fun newInstance(): HistoryFragment {
            return HistoryFragment()
        }
    }

    private val mExamTabAdapter by lazy { ExamTabAdapter() }
    private val mEmptyView by lazy { EmptyView(requireContext()) }

    /**
     * The empty view is added to the parent of this fragment's root view so it can cover the page,
     * which requires the root view to already have a parent.
     */
    override fun initView() {
        (view?.parent as ViewGroup).addView(mEmptyView)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = mExamTabAdapter

        binding.viewPager.setBackgroundResource(R.color.colorWhite)
        binding.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateTabUI(position)
            }
        })

        // updateTabUI is also called here because selecting the page already shown fires no
        // onPageSelected.
        mExamTabAdapter.setOnItemClickListener { adapter, view, position ->
            binding.viewPager.setCurrentItem(position, false)
            updateTabUI(position)
        }

        mEmptyView.setOnReloadListener {
            mEmptyView.setStatus(PageStatus.LOADING)
            mViewModel.getExamTab()
        }
    }

    /**
     * Clears the first checked tab, then checks the tab at position. An out-of-range position
     * leaves none checked. For example, moving from page 0 to page 2 unchecks item 0 and checks
     * item 2, then the whole list is redrawn.
     */
    private fun updateTabUI(position: Int) {
        mExamTabAdapter.data.firstOrNull { it.isChecked }?.let {
            it.isChecked = false
        }
        mExamTabAdapter.data.getOrNull(position)?.let {
            it.isChecked = true
        }
        mExamTabAdapter.notifyDataSetChanged()
    }

    override fun initData() {
        super.initData()
        mViewModel.getExamTab()
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.tabLiveData.observe(this, Observer { updateUI(it) })
    }

    private fun updateUI(list: List<ExamTabEntity>) {
        if (list.isEmpty()) {
            mEmptyView.setStatus(PageStatus.NO_DATA)
        } else {
            mEmptyView.setStatus(PageStatus.GONG)
        }

        mExamTabAdapter.setList(list)
        if (list.isEmpty()) return

        // The first tab starts checked to match the pager opening on page 0.
        list.firstOrNull()?.apply { this.isChecked = true }
        // Keeps every page alive off screen, so with 5 tabs all 5 child fragments stay created.
        binding.viewPager.offscreenPageLimit = list.size
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return list.size
            }

            override fun createFragment(position: Int): Fragment {
                return HistoryTabChildFragment.newInstance(position)
            }
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        if (mViewModel.tabLiveData.value.isNullOrEmpty()) {
            mEmptyView.setStatus(PageStatus.ERROR)
        }
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_exam_collection
    }
}
