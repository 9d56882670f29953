/*
 * Links a TabLayout to a ViewPager2, titling each tab from tabs by position. A selection listener
 * switches each tab label between the normal and selected text styles.
 */
package com.weltario.school.common

import android.widget.TextView
import androidx.core.view.get
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.weltario.school.R

fun TabLayout.init(viewPager: ViewPager2, tabs: Array<String>) {
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {

        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            // Child 1 of the tab view is taken as the label TextView; a null tab is skipped by the
            // safe calls.
            val tabText = tab?.view?.get(1)
            ((tabText) as TextView?)?.setTextAppearance(
                context,
                R.style.tabTextAppearance
            )
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            val tabText = tab?.view?.get(1)
            ((tabText) as TextView?)?.setTextAppearance(
                context,
                R.style.tabTextAppearanceSelected
            )
        }
    })
    // tabs needs an entry for every page position that the pager reports.
    TabLayoutMediator(this, viewPager, { tab, position ->
        tab.text = tabs[position]
    }).attach()
}
