/*
 * Shows exam tabs in a list beside a vertical pager with one ErrorTabChildFragment page per tab,
 * and uses an EmptyView overlay for the loading, empty and error states. initData asks the view
 * model for tabs. Each tabLiveData value goes to updateUI, which fills the list and rebuilds the
 * pager, and each delete event triggers a refetch. Tab clicks and page swipes both call
 * updateTabUI, so the checked tab follows the visible page.
 */
package com.weltario.school.moduleexam.module.error

import android.view.ViewGroup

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

class ErrorFragment : BaseVMDBFragment<ErrorViewModel, FragmentExamCollectionBinding>() {

    companion object {
        fun newInstance() = ErrorFragment()

    }

    private val mExamTabAdapter by lazy { ExamTabAdapter() }
    private val mEmptyView by lazy { EmptyView(requireContext()) }


    override fun layoutRes() = R.layout.fragment_exam_collection

    /**
     * The empty view is added to this fragment's parent view so that it covers the content, which
     * requires the fragment's view to be attached to a ViewGroup already.
     */
    override fun initView() {
        (view?.parent as ViewGroup).addView(mEmptyView)
        mEmptyView.status = PageStatus.LOADING
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = mExamTabAdapter
        binding.viewPager.setBackgroundResource(R.color.colorWhite)
        binding.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateTabUI(position)
            }
        })
        // Jumps to the page without animation and updates the tab marker directly.
        mExamTabAdapter.setOnItemClickListener { adapter, view, position ->
            binding.viewPager.setCurrentItem(position, false)
            updateTabUI(position)
        }
        mEmptyView.setOnReloadListener {
            mEmptyView.status = PageStatus.LOADING
            mViewModel.getExamTab()
        }
    }

    /**
     * Unchecks the first checked item and then checks the item at position. For example, with item
     * 0 checked, position 2 leaves item 0 false and item 2 true. An out-of-range position only
     * clears the mark.
     */
    private fun updateTabUI(position: Int) {
        mExamTabAdapter.data.find {
            it.isChecked
        }?.isChecked = false
        mExamTabAdapter.data.getOrNull(position)?.isChecked = true
        mExamTabAdapter.notifyDataSetChanged()
    }

    override fun initData() {
        super.initData()
        mViewModel.getExamTab()

    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.tabLiveData.observe(this) {
            updateUI(it)
        }

        mViewModel.deleteLiveEvent.observe(this) {
            mViewModel.getExamTab()
        }
    }

    private fun updateUI(list: List<ExamTabEntity>) {
        if (list.isEmpty()) {
            mEmptyView.status = PageStatus.NO_DATA
        } else {
            mEmptyView.status = PageStatus.GONG
        }
        mExamTabAdapter.setNewInstance(list.toMutableList())
        if (list.isEmpty()) {
            return
        }
        // toMutableList copies the list but shares its items, so setting the flag here also marks
        // the first row held by the adapter.
        list.firstOrNull()?.isChecked = true
        // Keeps every tab's page alive off screen.
        binding.viewPager.offscreenPageLimit = list.size
        //viewPager
        binding.viewPager.adapter = object :
            FragmentStateAdapter(this) {
            override fun getItemCount(): Int = list.size

            override fun createFragment(position: Int): ErrorTabChildFragment {
                return ErrorTabChildFragment.newInstance(position)
            }

        }

    }

    /**
     * Only switches to the error state when no tabs have been loaded; otherwise the tabs already
     * on screen stay visible.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        val value = mViewModel.tabLiveData.value
        if (value == null || value.isEmpty()) {
            mEmptyView.status = PageStatus.ERROR
        }

    }

}
