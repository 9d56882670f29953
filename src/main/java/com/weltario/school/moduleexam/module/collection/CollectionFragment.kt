/*
 * Shows exam collection tabs as a list of tab titles beside a vertical pager of per-tab pages,
 * with an empty view for the loading, no-data and error states. Tab data arrives through the view
 * model's tabLiveData. It is requested in onResume, on empty-view reload and after each
 * deleteLiveEvent, and updateUI then refills the title list and rebuilds the pager. Tab clicks and
 * page changes both pass through updateTabUI, so the checked title follows the visible page.
 */
package com.weltario.school.moduleexam.module.collection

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

class CollectionFragment : BaseVMDBFragment<CollectionViewModel, FragmentExamCollectionBinding>() {

    companion object {
        fun newInstance(): CollectionFragment {
            return CollectionFragment()
        }
    }

    private val mExamTabAdapter: ExamTabAdapter by lazy { ExamTabAdapter() }
    private val mEmptyView: EmptyView by lazy { EmptyView(requireContext()) }

    override fun layoutRes(): Int {
        return R.layout.fragment_exam_collection
    }

    override fun initView() {
        // The empty view overlays the fragment's content inside its parent container
        (view?.parent as ViewGroup).addView(mEmptyView)
        // Stays in the loading state until the first tab list or error arrives.
        mEmptyView.setStatus(PageStatus.LOADING)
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
        // Jumps to the page without animation and moves the check mark to the clicked title.
        mExamTabAdapter.setOnItemClickListener { _, _, i ->
            binding.viewPager.setCurrentItem(i, false)
            updateTabUI(i)
        }
        mEmptyView.setOnReloadListener {
            mEmptyView.setStatus(PageStatus.LOADING)
            mViewModel.getExamTab()
        }
    }

    /**
     * Moves the single checked flag. With tabs A (checked), B and C and position 2, A is cleared
     * and C is set. An out-of-range position leaves no tab checked. Redrawing the whole adapter
     * refreshes both changed rows.
     */
    private fun updateTabUI(position: Int) {
        mExamTabAdapter.data.firstOrNull { it.isChecked }?.isChecked = false
        mExamTabAdapter.data.getOrNull(position)?.isChecked = true
        mExamTabAdapter.notifyDataSetChanged()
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
        // toMutableList copies the list but not its entries, so the checked flag set below also
        // shows in the adapter.
        mExamTabAdapter.setNewInstance(list.toMutableList())
        if (list.isEmpty()) {
            mEmptyView.setStatus(PageStatus.NO_DATA)
        } else {
            mEmptyView.setStatus(PageStatus.GONG)
            list.firstOrNull()?.isChecked = true
            // Keeps every tab page alive. The list is non-empty here, so the limit is at least 1,
            // as ViewPager2 requires.
            binding.viewPager.offscreenPageLimit = list.size
            // A new adapter on each update recreates all pages, and each child receives only its
            // index.
            binding.viewPager.adapter = object : FragmentStateAdapter(this@CollectionFragment) {
                override fun getItemCount(): Int {
                    return list.size
                }

                override fun createFragment(position: Int): CollectionTabChildFragment {
                    return CollectionTabChildFragment.newInstance(position)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetches the tabs again each time the fragment returns to the foreground.
        mViewModel.getExamTab()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // Shows the error state only when no tabs are loaded; otherwise the tabs already on screen
        // stay visible.
        if (mViewModel.tabLiveData.value.isNullOrEmpty()) {
            mEmptyView.setStatus(PageStatus.ERROR)
        }
    }

}
