/*
 * Shows a list of category tabs beside a vertical ViewPager2 with one page per category, both
 * built from realList in the view model's examLiveEvent. initData reads that value once and hands
 * it to updateUI. Clicking a tab jumps the pager, and selecting a page moves the single checked
 * flag in the tab list. Page i is a RealSortTabChildFragment for index i, which looks up entry i
 * of realList in its own view model, so pages match tabs when that list is the same.
 */
package com.weltario.school.module.main.exam.real

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.weltario.school.R
import com.weltario.school.databinding.FragmentExamRealSortBinding
import com.weltario.school.module.main.exam.ExpandableListEntity
import com.weltario.school.module.main.exam.MockViewModel
import com.weltario.school.module.main.exam.real.child.RealSortTabChildFragment
import com.lorvinix.basic.base.BaseVMDBFragment

class RealSortFragment : BaseVMDBFragment<MockViewModel, FragmentExamRealSortBinding>() {

    private val mExamTabAdapter by lazy {
        RealSortTabAdapter()
    }

    override fun layoutRes() = R.layout.fragment_exam_real_sort

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = mExamTabAdapter

        // With a vertical pager, pages change by vertical swipe, while the tab list beside it
        // drives direct jumps.
        binding.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                updateTabUI(position)
            }
        })

        // onPageSelected fires only when the page actually changes, so updateTabUI is also called
        // here; when both run, the second call gives the same result.
        mExamTabAdapter.setOnItemClickListener { _, _, i ->
            binding.viewPager.setCurrentItem(i, false)
            updateTabUI(i)
        }
    }

    override fun initData() {
        super.initData()

        val examPracticeEntity = mViewModel.examLiveEvent.value
        updateUI(examPracticeEntity?.realList ?: emptyList())
    }

    /**
     * Clears the first checked entry, then checks the one at position and redraws every row.
     * Example: tab 0 checked, position 2 leaves only tab 2 checked. An out-of-range position
     * leaves no tab checked.
     */
    private fun updateTabUI(position: Int) {
        val entity = mExamTabAdapter.data.firstOrNull { it.isChecked }
        entity?.isChecked = false

        mExamTabAdapter.data.getOrNull(position)?.isChecked = true
        mExamTabAdapter.notifyDataSetChanged()
    }

    private fun updateUI(list: List<ExpandableListEntity>) {
        mExamTabAdapter.setNewInstance(list.toMutableList())

        // With no categories the tab list is empty and the pager gets no adapter.
        if (list.isEmpty()) {
            binding.viewPager.adapter = null
            return
        }

        list.firstOrNull()?.isChecked = true
        // A limit equal to the page count keeps every page alive. Example: 5 categories, limit 5,
        // so all five child pages are created and kept.
        binding.viewPager.offscreenPageLimit = list.size
        binding.viewPager.adapter = object : FragmentStateAdapter(this@RealSortFragment) {
            override fun getItemCount(): Int {
                return list.size
            }

            override fun createFragment(position: Int): Fragment {
                return RealSortTabChildFragment.newInstance(position)
            }
        }
    }

    companion object {

        fun newInstance(): RealSortFragment {
            return RealSortFragment()
        }
    }
}
