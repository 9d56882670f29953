/*
 * Hosts the bought-combo screen. It binds the course details into the data-binding layout,
 * switches the toolbar's icons, background and title as the app bar collapses, and shows two tabs
 * in a ViewPager2 backed by Child1Fragment and Child2Fragment. A share menu item passes the
 * current details and shareUrlLiveData to ShareDialogFragment.
 */
package com.weltario.school.module.coursecombodetails.bought

import android.graphics.Color
import android.os.Build
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.appbar.AppBarLayout
import com.weltario.school.R
import com.weltario.school.common.init
import com.weltario.school.databinding.FragmentCourseComboBoughtBinding
import com.weltario.school.dialog.ShareDialogFragment
import com.weltario.school.module.coursecombodetails.CourseComboDetailsViewModel
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.extensions.toColorStateList

class CourseComboBoughtFragment : BaseVMDBFragment<CourseComboDetailsViewModel, FragmentCourseComboBoughtBinding>() {

    companion object {
        fun newInstance() = CourseComboBoughtFragment()
    }

    override fun layoutRes(): Int = R.layout.fragment_course_combo_bought

    override fun initView() {
        // Without this, onCreateOptionsMenu is not called, and the share item that the offset
        // listener tints would not exist.
        setHasOptionsMenu(true)

        initToolbar()
        initTabs()
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.courseDetailsLiveData.observe(this) {
            binding.courseDetails = it
        }
    }

    private fun initToolbar() {
        (activity as AppCompatActivity?)?.setSupportActionBar(binding.toolbar)

        binding.mAppBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val isCollapsing = appBarLayout.height + verticalOffset < binding.toolbarLayout.scrimVisibleHeightTrigger
            if (isCollapsing) {
                binding.toolbar.navigationIcon =
                    ContextCompat.getDrawable(requireContext(), R.mipmap.ic_nav)
                binding.llContent.setBackgroundResource(R.color.white)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // getItem(0) expects the share menu to be inflated already. iconTintList needs
                    // API 26, so older devices keep the default tint.
                    binding.toolbar.menu.getItem(0).iconTintList = Color.BLACK.toColorStateList()
                }
            } else {
                binding.toolbar.navigationIcon =
                    ContextCompat.getDrawable(requireContext(), R.mipmap.ic_nav_light)
                binding.llContent.setBackgroundResource(R.drawable.shape_angle_tl_tr_white16)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    binding.toolbar.menu.getItem(0).iconTintList = Color.WHITE.toColorStateList()
                }
            }
            // The activity title is shown only while collapsing and is blank when expanded.
            binding.toolbarLayout.title = if (isCollapsing) activity?.title else ""
        })
    }

    private fun initTabs() {
        val strings = arrayOf("包含课程", "课程介绍")
        // A limit of 2 keeps both tab fragments alive, so neither is recreated when switching
        // tabs.
        binding.viewPager.offscreenPageLimit = strings.size
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {

            override fun getItemCount(): Int {
                return strings.size
            }

            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> {
                        Child1Fragment.newInstance()
                    }
                    1 -> {
                        Child2Fragment.newInstance()
                    }
                    else -> {
                        // Not reached, because getItemCount only allows positions 0 and 1.
                        Fragment()
                    }
                }
            }
        }
        binding.tabLayout.init(binding.viewPager, strings)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_share, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_share -> {
                ShareDialogFragment.shareCourseCombo(
                    childFragmentManager,
                    mViewModel.courseDetailsLiveData.value?.baseInfo?.id ?: 0,
                    mViewModel.courseDetailsLiveData.value?.baseInfo?.name,
                    mViewModel.shareUrlLiveData.value
                )
            }
        }
        // Returns the superclass result even after handling share, so the click is not reported as
        // consumed here.
        return super.onOptionsItemSelected(item)
    }
}
