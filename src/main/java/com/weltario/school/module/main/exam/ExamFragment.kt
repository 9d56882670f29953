/*
 * Builds the exam practice screen for the selected category as tabs over a ViewPager2. A category
 * change or a return to visibility calls requestData, which sends the category's examCategoryId to
 * MockViewModel. examLiveEvent then delivers an ExamPracticeEntity to initTabs, which creates tabs
 * only for sections that have content. The empty view moves from LOADING to GONG, NO_DATA or
 * ERROR, and its reload action repeats the request. An ExamTabEvent of type CHAPTER on RxBus jumps
 * to the chapter tab when that tab exists.
 */
package com.weltario.school.module.main.exam

import android.graphics.Color
import android.util.ArrayMap
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.weltario.school.R
import com.weltario.school.common.CategoryManger
import com.weltario.school.databinding.FragmentMainExamBinding
import com.weltario.school.entity.event.ExamTabEvent
import com.weltario.school.entity.event.PaperType
import com.weltario.school.module.main.exam.chapter.ChapterListFragment
import com.weltario.school.module.main.exam.mock.MockListFragment
import com.weltario.school.module.main.exam.real.RealSortFragment
import com.weltario.school.module.selectedcategory.SelectedCategoryActivity
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.common.RxBus
import com.lorvinix.basic.extensions.Mode
import com.lorvinix.basic.extensions.dp2px
import com.lorvinix.basic.extensions.setStatusBarMode
import com.lorvinix.basic.widget.PageStatus

class ExamFragment : BaseVMDBFragment<MockViewModel, FragmentMainExamBinding>() {

    companion object {
        fun newInstance(): ExamFragment {
            return ExamFragment()
        }
    }

    /**
     * Tab titles are both the labels and the keys used by createFragment and the RxBus handler, so
     * the strings must match exactly.
     */
    var mTabs = ArrayList<String>()

    /**
     * Kept so that a rebuild can remove the previous listener before adding a new one.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    /**
     * Kept so that a rebuild can detach the previous mediator before binding a new one.
     */
    private var tabMediator: TabLayoutMediator? = null

    override fun layoutRes(): Int {
        return R.layout.fragment_main_exam
    }

    override fun initView() {
        binding.emptyView.setNoDataText("该品类的题库正在建设中...")
        // A reload issues the same request again for the current category.
        binding.emptyView.setOnReloadListener {
            requestData()
        }
        binding.ivFilter.setOnClickListener {
            SelectedCategoryActivity.start(requireContext())
        }
    }

    private fun requestData() {
        // The only parameter is categoryId, taken from examCategoryId and not from the category's
        // id.
        val paramsMap = ArrayMap<String, String?>()
        paramsMap["categoryId"] = CategoryManger.INSTANCE.value?.examCategoryId
        @Suppress("UNCHECKED_CAST")
        mViewModel.requestData(paramsMap as Map<String, String>)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // The error state lets the user retry through the reload listener set in initView.
        binding.emptyView.setStatus(PageStatus.ERROR)
    }

    private fun initTabs(data: ExamPracticeEntity) {
        // The list is replaced on every result and filled in a fixed order: mock, chapter, real.
        // With no mock items, 3 chapters and 0 real papers, the only tab is "章节练习".
        mTabs = ArrayList()
        // The mock tab appears when either the other list or the user list has items.
        if (data.mockCourseListVo.otherList.size != 0 || data.mockCourseListVo.userList.size != 0) {
            mTabs.add("模拟练习")
        }
        if (data.practiseList.isNotEmpty()) {
            mTabs.add("章节练习")
        }
        if (data.realList.isNotEmpty()) {
            mTabs.add("历年真题")
        }

        // When no section has content the adapter is cleared, so pages from an earlier category
        // don't stay on screen.
        if (mTabs.isEmpty()) {
            binding.emptyView.setStatus(PageStatus.NO_DATA)
            binding.viewPager.adapter = null
            return
        }
        binding.emptyView.setStatus(PageStatus.GONG)

        // The limit equals the tab count (at most 3), which keeps every page alive while switching
        // tabs.
        binding.viewPager.offscreenPageLimit = mTabs.size

        binding.viewPager.adapter = object : FragmentStateAdapter(this@ExamFragment) {
            override fun getItemCount(): Int {
                return mTabs.size
            }

            override fun createFragment(position: Int): Fragment {
                // Pages are chosen by title, so the order of mTabs decides which fragment sits at
                // each position.
                return when (mTabs[position]) {
                    "章节练习" -> ChapterListFragment.newInstance()
                    "模拟练习" -> MockListFragment.newInstance()
                    "历年真题" -> RealSortFragment.newInstance()
                    else -> Fragment()
                }
            }
        }

        // Without this removal, each rebuild would add one more listener to the same TabLayout.
        tabSelectedListener?.let { binding.tabLayout.removeOnTabSelectedListener(it) }
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The custom view is the TextView created by the mediator below; a selected tab
                // gets the tab_indicator background and white text.
                val tabView = tab?.customView as TextView?
                tabView?.setBackgroundResource(R.drawable.tab_indicator)
                tabView?.setTextColor(Color.WHITE)

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // An unselected tab goes back to the gray shape and gray text, matching how tabs
                // are first created.
                val tabView = tab?.customView as TextView?
                tabView?.setBackgroundResource(R.drawable.shape_angle_gray14)
                val color = ContextCompat.getColor(
                    requireContext(),
                    R.color.textColorGray
                )
                tabView?.setTextColor(color)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        }
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener!!)
        // The old mediator is detached before a new one binds to the same TabLayout and
        // ViewPager2.
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab: TabLayout.Tab, position: Int ->
            val tabView = TextView(context)
            tabView.text = mTabs[position]
            tabView.minHeight = 28.dp2px()
            tabView.gravity = Gravity.CENTER
            tabView.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorGray))
            tabView.setBackgroundResource(R.drawable.shape_angle_gray14)
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            tab.customView = tabView
        }
        tabMediator?.attach()
    }

    override fun initObserve() {
        super.initObserve()
        CategoryManger.INSTANCE.observe(this) {
            binding.tvTitle.text = "${it.parentName} • ${it.name}"
            binding.emptyView.setStatus(PageStatus.LOADING)
            requestData()
        }

        mViewModel.examLiveEvent.observe(this) {
            // Each result rebuilds the tabs, the adapter and the mediator from scratch.
            initTabs(it)
        }

        addDisposable(
            RxBus.defaultInstance.toObservable(ExamTabEvent::class.java).subscribe {
                // Only CHAPTER events are handled, and they are ignored when no chapter tab
                // exists; false switches pages without a smooth scroll.
                if (it.type == PaperType.CHAPTER) {
                    val index = mTabs.indexOf("章节练习")
                    if (index >= 0) {
                        binding.viewPager.setCurrentItem(index, false)
                    }
                }
            }
        )
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            activity?.setStatusBarMode(Mode.LIGHT)
            // Data is fetched again whenever the fragment is shown, so the tabs reflect the latest
            // data for the current category.
            requestData()
        }
    }
}
