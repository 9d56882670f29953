/*
 * Shows a calendar and, for the selected day, a list of course nodes that expand into practice
 * items. Picking a day clears the list, shows loading and asks EveryDayViewModel for that day's
 * list and that month's study days. The two LiveData it fills drive the adapter and the calendar's
 * scheme marks. The empty view serves as loading, error and no-data display. A SubmitPaperEvent on
 * RxBus reloads the selected day the same way.
 */
package com.weltario.school.moduleexam.module.everyday

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.weltario.school.R
import com.weltario.school.databinding.FragmentEveryDayBinding
import com.weltario.school.moduleexam.entity.event.SubmitPaperEvent
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.common.RxBus
import com.lorvinix.basic.extensions.getYYYYMM
import com.lorvinix.basic.extensions.getYYYYMMDD
import com.lorvinix.basic.utils.L
import com.lorvinix.basic.widget.EmptyView
import com.lorvinix.basic.widget.PageStatus
import io.reactivex.rxjava3.disposables.Disposable
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

class EveryDayFragment : BaseVMDBFragment<EveryDayViewModel,FragmentEveryDayBinding>() {

    companion object{
        fun newInstance():EveryDayFragment{
            return EveryDayFragment()
        }
    }

    private val mAdapter:ExpandableAdapter by lazy { ExpandableAdapter() }
    private val mEmptyView:EmptyView by lazy { EmptyView(requireContext()) }

    override fun layoutRes():Int = R.layout.fragment_every_day

    override fun initView() {
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)
        requireActivity().title = ""
        mEmptyView.setNoDataText("您的课程暂无练习")
        binding.mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.mRecyclerView.adapter = mAdapter
        mAdapter.setEmptyView(mEmptyView)

        binding.tvDateMonth.text = System.currentTimeMillis().getYYYYMMDD()
        mEmptyView.setOnReloadListener {
            // Retries with whatever day is currently selected, not necessarily today.
            mViewModel.getData(binding.calendarView.selectedCalendar.timeInMillis.getYYYYMMDD())
        }
       binding.ivLeft.setOnClickListener {
           binding.calendarView.scrollToPre(true)
       }
       binding.ivRight.setOnClickListener {
            binding.calendarView.scrollToNext(true)
       }
       binding.calendarView.setOnCalendarSelectListener(object :
           CalendarView.OnCalendarSelectListener {
           override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar) {
           }

           override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
               L.d(isClick.toString())
               binding.tvDateMonth.text = calendar.timeInMillis.getYYYYMM()
               // Clearing first keeps the previous day's items off screen while the new request
               // runs; the month request is sent on every selection, even within the same month.
               mAdapter.data.clear()
               mAdapter.notifyDataSetChanged()
               mEmptyView.setStatus(PageStatus.LOADING)
               mViewModel.getData(calendar.timeInMillis.getYYYYMMDD())
               mViewModel.getStudyByMonth(calendar.timeInMillis.getYYYYMM())
           }
       })



        val calendar: java.util.Calendar = java.util.Calendar.getInstance()
        val year: Int = calendar.get(java.util.Calendar.YEAR)
        val month: Int = calendar.get(java.util.Calendar.MONTH)
        val day: Int = calendar.get(java.util.Calendar.DAY_OF_MONTH)
        // java.util.Calendar.MONTH is zero-based while this range takes months from 1, hence month
        // + 1: on a March day MONTH is 2 and the range ends at month 3.
        binding.calendarView.setRange(2021,1,1,year,month + 1,day)
        binding.calendarView.scrollToCurrent()

    }

    override fun initData() {
        super.initData()
        // The initial load uses today's date for both the day list and the month marks.
        mViewModel.getData(System.currentTimeMillis().getYYYYMMDD())
        mViewModel.getStudyByMonth(System.currentTimeMillis().getYYYYMM())
    }

    /**
     * Any error reported through the base class shows the error state, from which the reload
     * listener retries.
     */
    override fun onError(e:Throwable) {
        super.onError(e)
        mEmptyView.setStatus(PageStatus.ERROR)
    }

    override fun initObserve() {
        super.initObserve()
        // An empty list switches the empty view to no-data; otherwise it is hidden with GONG.
        mViewModel.listLiveData.observe(this){
            mAdapter.setNewInstance(it.toMutableList())
            if (it.isEmpty()){
                mEmptyView.setStatus(PageStatus.NO_DATA)
            }else{
                mEmptyView.setStatus(PageStatus.GONG)
            }
        }

        // Submitting a paper reloads only the selected day's list, not the month marks.
        val disposable: Disposable = RxBus.defaultInstance.toObservable(SubmitPaperEvent::class.java).subscribe {
            mAdapter.data.clear()
            mEmptyView.setStatus(PageStatus.LOADING)
            mAdapter.notifyDataSetChanged()
            mViewModel.getData(binding.calendarView.selectedCalendar.timeInMillis.getYYYYMMDD())
        }
        addDisposable(disposable)

        mViewModel.studyByMonthLiveData.observe(this){
            // The key is rebuilt from the selected calendar as year, dash, two-digit month, so
            // year 2021 and month 3 give 2021-03. Days are marked only if the ViewModel stored its
            // result under that same string.
            val year = binding.calendarView.selectedCalendar.year
            val month = binding.calendarView.selectedCalendar.month
            val yearMonth = "${year}-${if (month <= 9) "0$month" else month}"
            val map = kotlin.collections.HashMap<String, Calendar>()
            // Each day number becomes one scheme date keyed by its Calendar string, so duplicate
            // days collapse to one entry. A missing key passes an empty map.
            it[yearMonth]?.forEach {
                map["${getSchemeCalendar(year,month,it)}"] = getSchemeCalendar(year,month,it)
            }
            binding.calendarView.setSchemeDate(map)
        }
    }



    /**
     * Builds a bare library Calendar with only year, month and day set, for scheme marking.
     */
    private fun getSchemeCalendar(year: Int, month: Int, day: Int): com.haibin.calendarview.Calendar {
        val calendar: com.haibin.calendarview.Calendar = com.haibin.calendarview.Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        return calendar
    }
}
