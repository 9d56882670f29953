/*
 * Hosts five child screens in one container and switches between them with a bottom tab bar,
 * showing only the child whose position matches the selected tab. When the view is created,
 * children are reused or added, then the tabs are built and tab 0 is selected. The tab bar's own
 * callbacks swap icons, colours and visible children. Tab selection can also come from
 * MainTabEvent posts on RxBus, while push links open detail screens and refresh the unread dot on
 * the last tab.
 */
package com.weltario.school.module.main

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.weltario.school.R
import com.weltario.school.common.CategoryManger
import com.weltario.school.common.UserAccountManger
import com.weltario.school.dialog.CheckNotifyDialogFragment
import com.weltario.school.entity.event.MainTabEvent
import com.weltario.school.module.course.CourseActivity
import com.weltario.school.module.coursecombodetails.CourseComboDetailsActivity
import com.weltario.school.module.informdetails.InformDetailsActivity
import com.weltario.school.module.livedetail.LiveDetailActivity
import com.weltario.school.module.main.course.CourseListFragment
import com.weltario.school.module.main.exam.ExamFragment
import com.weltario.school.module.main.home.HomeFragment
import com.weltario.school.module.main.my.MyFragment
import com.weltario.school.module.main.smallvideo.SmallVideoListFragment
import com.weltario.school.receiver.MyMessageReceiver
import com.lorvinix.basic.browser.BrowserActivity
import com.lorvinix.basic.common.RxBus
import com.lorvinix.basic.extensions.Mode
import com.lorvinix.basic.extensions.setStatusBarMode
import com.lorvinix.basic.utils.SPUtils
import io.reactivex.rxjava3.disposables.Disposable

class MainFragment : Fragment(R.layout.fragment_main), TabLayout.OnTabSelectedListener {

    /**
     * Resolved on first use through requireContext(), so it is only read once the fragment is
     * attached.
     */
    private val tabColorSelected by lazy { ContextCompat.getColor(requireContext(), R.color.colorPrimary) }
    private val tabColorNormal by lazy { Color.parseColor("#919AA7") }
    private val tabs by lazy {
        arrayListOf(
            TabItem("首页", R.mipmap.ic_tab_home, R.mipmap.ic_tab_home_selected),
            TabItem("课程", R.mipmap.ic_tab_course, R.mipmap.ic_tab_course_selected),
            TabItem("练习", R.mipmap.ic_tab_exam, R.mipmap.ic_tab_exam_selected),
            TabItem("微视", R.mipmap.ic_tab_small_video, R.mipmap.ic_tab_small_video_selected),
            TabItem("我的", R.mipmap.ic_tab_my, R.mipmap.ic_tab_my_selected)
        )
    }
    /**
     * Lazy lookup through requireView(); reading it before onViewCreated or after the view is
     * destroyed throws.
     */
    private val mTabLayout by lazy { requireView().findViewById<TabLayout>(R.id.tabLayout) }

    /**
     * Set in onViewCreated and disposed in onDestroy.
     */
    private var disposable: Disposable? = null

    companion object {
        fun newInstance() = MainFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        CategoryManger.INSTANCE.requestCategory()
        initView()

        // getTabAt returns null for an index outside 0..4, so such an event selects nothing.
        disposable = RxBus.defaultInstance.toObservable(MainTabEvent::class.java).subscribe {
            mTabLayout.getTabAt(it.index)?.select()
        }
        checkNotifySetting()
    }

    private fun initView() {

        // After recreation the manager restores children under their class-name tags; reusing them
        // avoids adding a second copy of each screen.
        val home = childFragmentManager.findFragmentByTag(HomeFragment::class.java.name)
        val course = childFragmentManager.findFragmentByTag(CourseListFragment::class.java.name)
        val exam = childFragmentManager.findFragmentByTag(ExamFragment::class.java.name)
        val smallVideo = childFragmentManager.findFragmentByTag(SmallVideoListFragment::class.java.name)
        val myFragment = childFragmentManager.findFragmentByTag(MyFragment::class.java.name)
        val fragments = arrayListOf<Fragment>(
            home ?: HomeFragment.newInstance(),
            course ?: CourseListFragment.newInstance(),
            exam ?: ExamFragment.newInstance(),
            smallVideo ?: SmallVideoListFragment.newInstance(),
            myFragment ?: MyFragment.newInstance()
        )
        val transaction = childFragmentManager.beginTransaction()
        // Only children not yet in the manager are added, each under its class name so the
        // findFragmentByTag lookups in this class find it.
        fragments.filter { !it.isAdded }.forEach {
            transaction.add(R.id.flBody, it, it::class.java.name)
        }
        // Committed synchronously so the children exist before createTabs selects tab 0, which
        // iterates childFragmentManager.fragments.
        transaction.commitNow()

        createTabs(mTabLayout)

        // Route push message links to the matching screen, then refresh the unread count; a push
        // without a link only brings up this screen
        MyMessageReceiver.mPushLiveEvent.observe(this, {
            if (it == null) return@observe
            val uri = Uri.parse(it)
            // A link with no id falls back to "0".
            val id = uri.getQueryParameter("id") ?: "0"
            // Checks run in order and the first match wins; the first three use contains, so the
            // route may appear anywhere in the string.
            if (it.contains("router://weltario.app/courseDetails")) {
                val comboType = uri.getQueryParameter("comboType") ?: "0"
                // A missing comboType or "0" opens the single course; any other value opens combo
                // details.
                if (comboType == "0")
                    CourseActivity.start(requireContext(), id.toLong())
                else {
                    CourseComboDetailsActivity.start(requireContext(), id.toLong())
                }
            } else if (it.contains("router://weltario.app/newsDetails")) {
                InformDetailsActivity.start(requireContext(), id.toLong())
            } else if (it.contains("router://weltario.app/liveDetails")) {
                LiveDetailActivity.start(requireContext(), id)
            } else if (it.startsWith("http")) {
                BrowserActivity.start(requireContext(), "", it)
            } else if (it.startsWith("router://weltario.app/faceDetails")) {
                val homeFragment = childFragmentManager.findFragmentByTag(HomeFragment::class.java.name)
                // The dialog opens 500 ms later; if the view is gone by then, nothing is posted.
                view?.postDelayed({
                    (homeFragment as? HomeFragment)?.showFaceDialog()
                }, 500)
            }
            (childFragmentManager.findFragmentByTag(MyFragment::class.java.name) as? MyFragment)?.mViewModel?.findAllUnreadInformNum()
        })
        (fragments[4] as MyFragment).mViewModel?.informNotReadCount?.observe(requireActivity(), {
            mTabLayout.getTabAt(4)?.customView?.findViewById<View>(R.id.vRead)?.run {
                visibility = if (it > 0) View.VISIBLE else View.GONE
            }
        })
    }

    private fun createTabs(tabLayout: TabLayout) {
        // The listener is registered first, and tabs are added unselected, so the only selection
        // callback comes from the select() call below.
        tabLayout.addOnTabSelectedListener(this)
        tabs.forEach {
            val tab = tabLayout.newTab()
            createCustomTabView(tab, it)
            tabLayout.addTab(tab, false)
        }
        tabLayout.getTabAt(0)?.select()
    }

    private fun createCustomTabView(
        tab: TabLayout.Tab,
        item: TabItem
    ) {
        // Clears the tab's default background so only the custom layout is drawn.
        tab.view.background = null
        tab.setCustomView(R.layout.item_main_bottombar_tab)
        tab.customView?.findViewById<ImageView>(R.id.ivIcon)?.setImageResource(item.imageResNormal)
        tab.customView?.findViewById<TextView>(R.id.tvTitle)?.text = item.text
    }

    /**
     * Reselecting the current tab does nothing.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    /**
     * Resets the icon and text colour of the tab being left.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
        onTabSelectChanged(tab, false)
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        val transaction = childFragmentManager.beginTransaction()
        // Matching index i against tab.position relies on the children being held in the same
        // order as the tabs.
        val fragments = childFragmentManager.fragments
        fragments.forEachIndexed { i, f ->
            if (tab.position == i) {
                transaction.show(f)
            } else {
                transaction.hide(f)
            }
        }
        // Allows the switch to be committed even after state is saved, for example when an RxBus
        // event selects a tab while the fragment is in the background.
        transaction.commitAllowingStateLoss()
        onTabSelectChanged(tab, true)
    }

    private fun onTabSelectChanged(tab: TabLayout.Tab, selected: Boolean) {
        // Tab positions index straight into tabs, so both lists must keep the same order.
        val item = tabs[tab.position]
        val icon = tab.customView?.findViewById<ImageView>(R.id.ivIcon)
        val title = tab.customView?.findViewById<TextView>(R.id.tvTitle)
        val color = if (selected) tabColorSelected else tabColorNormal
        icon?.setImageResource(if (selected) item.imageResSelected else item.imageResNormal)
        title?.setTextColor(color)
    }

    // Prompt to enable notifications when they are off and the last check is more than 30 days old
    private fun checkNotifySetting() {
        val notifyManagerCompat = NotificationManagerCompat.from(requireContext())
        val areNotificationsEnabled = notifyManagerCompat.areNotificationsEnabled()
        val nowTime = System.currentTimeMillis()
        // With no stored time, 0 is used, so the first check counts as more than 30 days.
        val lastTime = SPUtils.getLong("SP_CHECKNOTIFY", 0)
        val mills = nowTime - lastTime
        // Integer division truncates whole days: 31 days gives 31 > 30 and prompts, while exactly
        // 30 days does not.
        if (!areNotificationsEnabled && mills / 1000 / 60 / 60 / 24 > 30) {
            // Not a child: onTabSelected shows and hides every child fragment by tab index.
            CheckNotifyDialogFragment.newInstance().show(parentFragmentManager, null)
        }
    }

    override fun onResume() {
        super.onResume()
        // Tab 4 uses the dark status bar mode and every other tab uses light.
        if (mTabLayout.selectedTabPosition == 4) {
            activity?.setStatusBarMode(Mode.DARK)
        } else {
            activity?.setStatusBarMode(Mode.LIGHT)
        }
        // Runs on every resume, so a user who is still logged out is sent to login again each time
        // the screen returns.
        if (!UserAccountManger.isLogin()) {
            UserAccountManger.startLogin()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops tab selection from RxBus events.
        disposable?.dispose()
    }
}
