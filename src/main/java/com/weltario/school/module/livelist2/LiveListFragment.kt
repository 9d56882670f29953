/*
 * Shows one month of live sessions as a list grouped under sticky day headers, kept in step with a
 * month calendar above it. Loads start from the first data load, a calendar selection or the empty
 * view's reload, and each asks the view model for a "yyyy-MM" month. The list observer then fills
 * the adapter, marks days that have sessions on the calendar and scrolls to the selected day. The
 * option button books or cancels a session through the view model, and the result is written back
 * onto the adapter's current item. Bus events from elsewhere update items by schedule id.
 */
package com.weltario.school.module.livelist2

import android.graphics.Color
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.gavin.com.library.StickyDecoration
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.weltario.school.R
import com.weltario.school.adapter.LiveAdapter2
import com.weltario.school.common.CategoryManger
import com.weltario.school.databinding.FragmentLiveListBinding
import com.weltario.school.entity.LiveItemEntity2
import com.weltario.school.module.livedetail.LiveDetailActivity
import com.weltario.school.module.selectedcategory.SelectedCategoryActivity
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.common.RxBus
import com.lorvinix.basic.extensions.dp2px
import com.lorvinix.basic.extensions.getMMDD2
import com.lorvinix.basic.extensions.getYYYYMM
import com.lorvinix.basic.extensions.longToast
import com.lorvinix.basic.extensions.sp2px
import com.lorvinix.basic.utils.L
import com.lorvinix.basic.widget.EmptyView
import com.lorvinix.basic.widget.PageStatus

class LiveListFragment : BaseVMDBFragment<LiveListViewModel, FragmentLiveListBinding>() {

    companion object {

        fun newInstance() = LiveListFragment()
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_live_list
    }

    /**
     * Created lazily because the empty view needs requireContext(), which only works once the
     * fragment is attached.
     */
    private val mAdapter: LiveAdapter2 by lazy { LiveAdapter2() }

    private val mEmptyView: EmptyView by lazy { EmptyView(requireContext()) }

    override fun initView() {

        setHasOptionsMenu(true)

        // The header text for each position is the item's month-day, so neighbouring items on the
        // same day share one header, and the current day's header is replaced by a fixed label.
        val decoration = StickyDecoration.Builder
            .init { position ->
                if (mAdapter.data.isEmpty()) {
                    // The decoration can ask for a header while the list is empty, for example
                    // right after a calendar selection clears it, so an empty name avoids an index
                    // error.
                    return@init ""
                }
                val item = mAdapter.data[position]
                val monthDay = item.startTimestamp.getMMDD2()
                //获取分组名
                return@init if (monthDay == System.currentTimeMillis().getMMDD2()) "今天" else monthDay
            }
            .setGroupBackground(Color.WHITE)
            .setGroupTextSize(22.sp2px().toInt())
            .setGroupHeight(32.dp2px())
            .setGroupTextColor(Color.parseColor("#222222"))
            .setSticky(true)
            .setTextSideMargin(16.dp2px())
            .build()

        binding.mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.mRecyclerView.adapter = mAdapter
        binding.mRecyclerView.addItemDecoration(decoration)

        mAdapter.setEmptyView(mEmptyView)
        mEmptyView.setOnReloadListener {
            // Pads the month to two digits so that month 3 of 2021 becomes "2021-03", the same
            // month form the other load paths request.
            val month =
                if (binding.calendarView.curMonth < 10) "0" + binding.calendarView.curMonth else binding.calendarView.curMonth.toString()
            val yyyyMM = "${binding.calendarView.curYear}-$month"
            mViewModel.getData(yyyyMM)
        }

        binding.calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar) {
            }

            override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
                L.d(isClick.toString())

                // Clears the old month at once so its items don't stay visible while the new month
                // loads behind the loading state.
                mAdapter.data.clear()
                mAdapter.notifyDataSetChanged()

                mEmptyView.setStatus(PageStatus.LOADING)

                mViewModel.getData(calendar.timeInMillis.getYYYYMM())
            }
        })

        // Allows the calendar to go one month past today: the year, month and day are read after a
        // month is added.
        val instance = java.util.Calendar.getInstance()
        instance.add(java.util.Calendar.MONTH, 1)
        val year = instance.get(java.util.Calendar.YEAR)
        val month = instance.get(java.util.Calendar.MONTH)
        val day = instance.get(java.util.Calendar.DAY_OF_MONTH)

        // java.util.Calendar months start at zero, so a MONTH value of 11 is passed to the
        // calendar view as 12.
        binding.calendarView.setRange(2021, 1, 1, year, month + 1, day)
        binding.calendarView.scrollToCurrent()

        // Booking is offered only for status 0 with a start time still in the future. Every other
        // case opens the detail screen.
        mAdapter.setOptionBtnOnClick {
            if (it.liveStatus == 0) {
                val currentTimeMillis = System.currentTimeMillis()
                if (it.startTimestamp > currentTimeMillis) {

                    //预约/取消预约
                    if (it.subscriptionId.isNotEmpty()) {
                        val builder = AlertDialog.Builder(requireContext())
                        builder.setMessage("确定要取消预约吗？")
                        builder.setNegativeButton("取消", null)
                        builder.setPositiveButton("确定") { _, _ -> mViewModel.subscribeLive(it.scheduleId) }
                        builder.show()
                    } else {
                        mViewModel.subscribeLive(it.scheduleId)
                    }

                } else {
                    LiveDetailActivity.start(requireContext(), it.scheduleId)
                }
            } else {
                LiveDetailActivity.start(requireContext(), it.scheduleId)
            }
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.getData(System.currentTimeMillis().getYYYYMM())
    }

    /**
     * Shows the error page, whose reload listener asks again for the month selected on the
     * calendar.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        mEmptyView.setStatus(PageStatus.ERROR)
    }

    override fun initObserve() {
        super.initObserve()

        mViewModel.listLiveData.observe(this) {
            // The empty view shows only when the month has no sessions. Otherwise PageStatus.GONG
            // is set.
            if (it.isEmpty()) {
                mEmptyView.setStatus(PageStatus.NO_DATA)
            } else {
                mEmptyView.setStatus(PageStatus.GONG)
            }
            mAdapter.setNewInstance(it.toMutableList())
            setupCalendarData(it)
            // Scrolls to the selected calendar day once the new items are in the adapter.
            scrollToPosition(binding.calendarView.selectedCalendar.day)
        }

        // A category change updates the title and reloads through initData, which asks for the
        // current month, not the month selected on the calendar.
        CategoryManger.INSTANCE.observe(this) {
            activity?.title = "${it.parentName} • ${it.name}"
            initData()
        }

        mViewModel.subscribeLiveData.observe(this) {
            // An empty subscription id in the result means the booking was cancelled. Any other
            // value is the new booking's id.
            if (it.isEmpty()) {
                longToast("取消预约成功")
            } else {
                longToast("预约成功")
            }
            if (mAdapter.currentItem != null) {
                mAdapter.currentItem?.subscriptionId = it
                mAdapter.notifyItemChanged(mAdapter.data.indexOf(mAdapter.currentItem))
            }
        }

        // Held with addDisposable so the subscription is tied to the fragment's disposables, while
        // item changes from other screens are matched here by scheduleId.
        addDisposable(RxBus.defaultInstance.toObservable(LiveItemEntity2::class.java)
            .subscribe {
                val item = mAdapter.data.firstOrNull { i -> i.scheduleId == it.scheduleId }
                item?.subscriptionId = it.subscriptionId
                mAdapter.notifyItemChanged(mAdapter.data.indexOf(item))
            })
    }

    /**
     * 初始化日历
     */
    private fun setupCalendarData(list: List<LiveItemEntity2>) {
        // Keyed by each Calendar's string form, so several sessions on the same day leave a single
        // mark.
        val map = hashMapOf<String, Calendar>()
        list.forEach {
            val instance = java.util.Calendar.getInstance()
            instance.timeInMillis = it.startTimestamp
            val year = instance.get(java.util.Calendar.YEAR)
            // Adds 1 because java.util.Calendar counts months from zero, while the scheme calendar
            // counts them from one.
            val month = instance.get(java.util.Calendar.MONTH) + 1
            val day = instance.get(java.util.Calendar.DAY_OF_MONTH)
            map["${getSchemeCalendar(year, month, day)}"] = getSchemeCalendar(year, month, day)
        }
        binding.calendarView.setSchemeDate(map)
    }

    private fun getSchemeCalendar(year: Int, month: Int, day: Int): Calendar {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        return calendar
    }

    /**
     * Finds the first item, in list order, whose day of month is at or after curDay. For a
     * selected day of 10 and items on days 3, 8 and 12, it picks the day-12 item. If no item
     * qualifies, it uses the last position.
     */
    private fun scrollToPosition(curDay: Int) {
        val instance = java.util.Calendar.getInstance()
        val item = mAdapter.data.firstOrNull {
            instance.timeInMillis = it.startTimestamp
            val day = instance.get(java.util.Calendar.DAY_OF_MONTH)
            curDay <= day
        }

        val position = if (item == null) {
            mAdapter.data.size - 1
        } else {
            mAdapter.data.indexOf(item)
        }

        binding.mRecyclerView.scrollToPosition(position)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_filter, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_filter -> {
                // The filter action opens the category selection screen.
                SelectedCategoryActivity.start(requireContext())
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
