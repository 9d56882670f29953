/*
 * Shows one course's paper history in two tabs, each a PaperListFragment inside a ViewPager2,
 * under a toolbar whose back button finishes the host activity. Each page gets the "arg_id" course
 * id and a type string: tab 0 gets "mock" and tab 1 gets "real".
 */
package com.weltario.school.moduleexam.module.historylist

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayoutMediator
import com.weltario.school.R
import com.weltario.school.databinding.FragmentCollectionBinding
import com.weltario.school.moduleexam.module.historylist.child.PaperListFragment
import com.lorvinix.basic.base.BaseDBFragment

class HistoryListFragment : BaseDBFragment<FragmentCollectionBinding>() {

    /**
     * Falls back to an empty string when there are no arguments or no "arg_id" entry, so the pages
     * still get a non-null id.
     */
    private val id by lazy { arguments?.getString("arg_id") ?: "" }

    override fun layoutRes(): Int = R.layout.fragment_collection

    override fun initView() {
        super.initView()
        initTabs();
        binding.toolbar.setNavigationOnClickListener {
            this.activity?.finish()
        }
    }

    private fun initTabs() {
        val tabs = arrayOf("模拟", "真题")
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {

            override fun getItemCount(): Int = tabs.size

            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> PaperListFragment.newInstance(id, "mock")
                    1 -> PaperListFragment.newInstance(id, "real")
                    else -> Fragment()
                }
            }
        }
        // Tab labels are taken from the tabs array by position, so the array order must stay in
        // step with the when branches in createFragment.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabs[position]
        }.attach()
    }

    companion object {
        fun newInstance(): HistoryListFragment {
            return HistoryListFragment()
        }
    }

}
