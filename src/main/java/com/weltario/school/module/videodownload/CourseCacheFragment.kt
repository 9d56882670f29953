/*
 * Shows two pages of downloaded course videos in a ViewPager2 with matching tabs: page 0 is
 * CourseCachedFragment and page 1 is CourseCachingFragment. The views are looked up lazily from
 * the inflated layout, so they work only once onViewCreated has run, which is where the pager and
 * tabs are wired together.
 */
package com.weltario.school.module.videodownload

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.weltario.school.R

class CourseCacheFragment : Fragment(R.layout.fragment_video_download) {

    /**
     * The lazy block keeps its first result, so a read before the view exists would store null for
     * good.
     */
    private val mTabLayout by lazy {
        view?.findViewById<TabLayout>(R.id.tabLayout)
    }
    private val mViewPager by lazy {
        view?.findViewById<ViewPager2>(R.id.viewPager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTabs()
    }

    private fun initTabs() {
        val tabs = arrayOf("已缓存", "缓存中")
        // With only two pages, a limit of 2 keeps both pages created while the user switches tabs.
        mViewPager?.offscreenPageLimit = 2
        mViewPager?.adapter = object : FragmentStateAdapter(this@CourseCacheFragment) {
            override fun getItemCount(): Int = tabs.size
            override fun createFragment(position: Int): Fragment {
                // Every position other than 0 gets the caching page; getItemCount of 2 keeps
                // positions to 0 and 1.
                return if (position == 0) {
                    CourseCachedFragment.newInstance()
                } else {
                    CourseCachingFragment.newInstance()
                }
            }
        }
        // attach() needs the pager to have an adapter already, so it comes after the adapter is
        // set; each tab takes its title from tabs at the same position.
        TabLayoutMediator(
            mTabLayout!!,
            mViewPager!!,
            TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
                tab.text = tabs[position]
            }).attach()
    }

    companion object {
        fun newInstance() =
                CourseCacheFragment()
    }
}
