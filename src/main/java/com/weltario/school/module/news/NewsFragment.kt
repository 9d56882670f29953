/*
 * Shows news as swipeable pages, one per category. initData asks the view model for the
 * categories. The tabsLiveData observer then builds a ViewPager2 adapter whose pages are
 * NewsListFragment instances keyed by category id, and links them to tabs titled by category name.
 */
package com.weltario.school.module.news

import android.view.View
import com.google.android.material.tabs.TabLayoutMediator
import com.weltario.school.R
import com.weltario.school.databinding.FragmentNewsBinding
import com.weltario.school.module.news.child.NewsListFragment
import com.lorvinix.basic.base.BaseVMDBFragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class NewsFragment : BaseVMDBFragment<NewsViewModel, FragmentNewsBinding>() {

    override fun initView() {
        super.initView()
        setHasOptionsMenu(true)
    }

    override fun initData() {
        super.initData()
        mViewModel.getTabClass()
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.tabsLiveData.observe(this) { list ->
            setupTabsAdapter(list ?: emptyList())
        }
    }

    private fun setupTabsAdapter(data: List<NewsCategoryEntity>) {
        if (data.isEmpty()) return
        // Keeps every page alive: with 4 categories, all 4 list fragments stay created while the
        // user swipes.
        binding.viewPager.offscreenPageLimit = data.size
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return data.size
            }

            override fun createFragment(position: Int): NewsListFragment {
                return NewsListFragment.newInstance(data[position].id)
            }
        }
        // 绑定
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = data[position].name
        }.attach()
        // 只有一项 隐藏
        binding.tabLayout.visibility = if (data.size == 1) View.GONE else View.VISIBLE
    }

    companion object {
        fun newInstance(): NewsFragment {
            return NewsFragment()
        }
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_news
    }
}
