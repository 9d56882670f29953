/*
 * Shows one day's study statistics under a month calendar: choosing a day, reloading from the
 * empty view, or resuming the fragment clears the list, sets the shared empty view to loading and
 * asks the view model for that day. The day result arrives through dayLiveData, and parseData
 * flattens it into header and item rows for the sectioned adapter. Month changes request marked
 * days through getStudyByMonth, and the result is turned into scheme marks on the calendar.
 * mAdapter and mEmptyView are shared by every listener and observer, and the empty view's status
 * is the only loading, error or no-data indicator.
 */
package com.weltario.school.moduleexam.module.everydaystatistics

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.weltario.school.R
import com.weltario.school.adapter.MySection
import com.weltario.school.databinding.FragmentEveryDayBinding
import com.lorvinix.basic.base.BaseVMDBFragment
import com.lorvinix.basic.extensions.getCourseHHMMSS
import com.lorvinix.basic.extensions.getYYYYMM
import com.lorvinix.basic.extensions.getYYYYMMDD
import com.lorvinix.basic.utils.L
import com.lorvinix.basic.widget.EmptyView
import com.lorvinix.basic.widget.PageStatus

class EveryDayStatisticsFragment :
    BaseVMDBFragment<EveryDayStatisticsViewModel, FragmentEveryDayBinding>() {

    private val mAdapter by lazy { SectionNodeAdapter() }

    /**
     * Uses requireContext, so the first access must come after the fragment is attached; initView
     * touches it first.
     */
    private val mEmptyView by lazy { EmptyView(requireContext()) }

    override fun initView() {
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)
        requireActivity().title = ""

        binding.mRecyclerView.setBackgroundResource(R.color.colorWhite)
        binding.mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.mRecyclerView.adapter = mAdapter

        mAdapter.setEmptyView(mEmptyView)

        binding.tvDateMonth.text = System.currentTimeMillis().getYYYYMMDD()

        // Reloads the day currently selected in the calendar, not today, so a retry after an error
        // repeats the failed request.
        mEmptyView.setOnReloadListener {
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            mEmptyView.setStatus(PageStatus.LOADING)

            val currentDate = binding.calendarView.selectedCalendar.timeInMillis.getYYYYMMDD()
            mViewModel.getData(currentDate)
        }
        binding.ivLeft.setOnClickListener {
            binding.calendarView.scrollToPre(true)
        }
        binding.ivRight.setOnClickListener {
            binding.calendarView.scrollToNext(true)
        }
        binding.calendarView.setOnCalendarSelectListener(object :
            CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar?) {
            }

            // The header switches to the selected day's year and month here, while initView first
            // fills it with the full current date.
            override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
                L.d(isClick.toString())
                binding.tvDateMonth.text = calendar.timeInMillis.getYYYYMM()

                // Old rows are cleared before the request so a slow or failed load never leaves
                // the previous day's rows under the new date.
                mAdapter.data.clear()
                mAdapter.notifyDataSetChanged()
                mEmptyView.setStatus(PageStatus.LOADING)

                mViewModel.getData(calendar.timeInMillis.getYYYYMMDD())
            }
        })

        binding.calendarView.setOnMonthChangeListener { year, month ->
            val monthStr = if (month <= 9) "0$month" else "$month"
            mViewModel.getStudyByMonth("$year-$monthStr")
        }

        // 动态获取当前的时间
        val cale = java.util.Calendar.getInstance()
        val year: Int = cale.get(java.util.Calendar.YEAR)
        // java.util.Calendar.MONTH counts from zero, which is why one is added when it is passed
        // to setRange below.
        val month = cale.get(java.util.Calendar.MONTH)
        val day = cale.get(java.util.Calendar.DAY_OF_MONTH)

        // Limits the selectable days to the span from 1 January 2021 through today.
        binding.calendarView.setRange(2021, 1, 1, year, month + 1, day)
        // 滚动到当前
        binding.calendarView.scrollToCurrent()
    }

    override fun initData() {
        super.initData()
        // 初次加载时需要显示哪一个月
        mViewModel.getStudyByMonth(System.currentTimeMillis().getYYYYMM())
    }

    /**
     * Besides the base handling, empties the list and shows the error state, whose reload listener
     * retries the selected day.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        mAdapter.data.clear()
        mAdapter.notifyDataSetChanged()
        mEmptyView.setStatus(PageStatus.ERROR)
    }

    override fun initObserve() {
        super.initObserve()

        // Each day payload rebuilds the whole list, so results are not merged with earlier ones.
        mViewModel.dayLiveData.observe(this) {
            parseData(it)
        }

        mViewModel.studyByMonthLiveData.observe(this) {
            // Each entry's "yyyy-MM" key (the month requested) gives the year and month of its
            // day numbers, so the month scrolled to is marked.
            val schemes = HashMap<String, Calendar>()
            it.forEach { (key, days) ->
                val year = key.substringBefore("-").toInt()
                val month = key.substringAfter("-").toInt()
                days.forEach {
                    // The Calendar's string form is the map key, so a day listed twice keeps only
                    // one mark. The map is built fresh for each emission.
                    schemes[getSchemeCalendar(year, month, it).toString()] =
                        getSchemeCalendar(year, month, it)
                }
            }
            binding.calendarView.setSchemeDate(schemes)
        }
    }

    override fun layoutRes() = R.layout.fragment_every_day

    override fun onResume() {
        super.onResume()
        // Loads the selected day again every time the fragment resumes, on top of the loads
        // started by selection.
        mViewModel.getData(binding.calendarView.selectedCalendar.timeInMillis.getYYYYMMDD())
    }

    /**
     * Only year, month and day are set. The month is used as given, and here it comes from the
     * one-based month in the "yyyy-MM" key.
     */
    private fun getSchemeCalendar(year: Int, month: Int, day: Int): Calendar {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day

        return calendar
    }

    /**
     * Builds up to four blocks in a fixed order: daily, course, exam and practice. Each block is a
     * header row (MySection with true) followed by its item rows (false). A block is added only
     * when its list is non-null and non-empty, so a header never appears without rows.
     */
    private fun parseData(data: EveryDayStatisticsEntity) {
        val list = ArrayList<MySection>()

        data.daily?.let {
            if (!it.courseDailyPractises.isNullOrEmpty()) {
                SectionNodeEntity().apply {
                    iconRes = R.mipmap.ic_statistics_02
                    title = "天天练"
                    desc = "科目 ${it.courseCount} 门，单选题 ${it.singleCount} 题，多选题 ${it.checkboxCount} 题"
                    rate = "正确率：${it.rightCount}/${it.questionCount}"

                    list.add(MySection(true, this))
                }

                // The !! relies on the isNullOrEmpty check just above on the same property.
                it.courseDailyPractises!!.forEach { item ->
                    SectionNodeEntity().apply {
                        type = "daily"
                        examStatus = item.examStatus
                        id = item.id
                        title = "${item.curriculumName}·${item.courseName}"
                        desc = "对错：${item.correctCount}/${item.questionsNum}"

                        list.add(MySection(false, this))
                    }
                }
            }

        }
        data.course?.let {
            if (!it.items.isNullOrEmpty()) {
                SectionNodeEntity().apply {
                    iconRes = R.mipmap.ic_statistics_01
                    title = "学习情况"
                    // Both the total watch time and each course's totalTime below are shown in the
                    // format produced by getCourseHHMMSS.
                    desc = "学习课程 ${it.totalNum} 门，学习时长 ${it.totalWatchTime.getCourseHHMMSS()}"
                    rate = ""

                    list.add(MySection(true, this))
                }

                it.items!!.forEach { item ->
                    SectionNodeEntity().apply {
                        type = "course"

                        id = item.courseId
                        title = item.courseName
                        desc = item.totalTime.getCourseHHMMSS()

                        list.add(MySection(false, this))
                    }
                }
            }
        }
        data.exam?.let {
            if (!it.items.isNullOrEmpty()) {
                SectionNodeEntity().apply {
                    iconRes = R.mipmap.ic_statistics_03
                    title = "练习情况"
                    desc = "完成试卷 ${it.finishRealNum} 次真题，${it.finishMockNum} 次模拟\n参加考试 ${it.joinRealNum} 次真题，${it.joinMockNum} 次模拟"
                    rate = "及格率： ${it.correctRate}%"

                    list.add(MySection(true, this))
                }

                it.items!!.forEach { item ->
                    SectionNodeEntity().apply {
                        type = "exam"
                        examStatus = item.examStatus
                        examType = item.type
                        id = item.id
                        // Only the type value "real" is labelled 真题; any other value, null
                        // included, is labelled 模拟.
                        title = "[${if (item.type == "real") "真题" else "模拟"}]  ${item.paperName}"
                        desc = "对错：${item.correctNum}/${item.totalNum} 　得分：${item.score}"

                        list.add(MySection(false, this))
                    }
                }
            }
        }
        data.practice?.let {
            if (it.isNotEmpty()) {
                SectionNodeEntity().apply {
                    iconRes = R.mipmap.ic_statistics_03
                    title = "章节练习"

                    list.add(MySection(true, this))
                }

                data.practice?.forEach { item ->
                    SectionNodeEntity().apply {
                        type = "practice"
                        title = item.practiceName
                        id = item.practiceId
                        // desc and right are joined from the same items in the same order, so line
                        // n of each describes the same item. For example, two items with counts 3
                        // and 1 give two verse names on two lines beside "提交次数：3" and "提交次数：1".
                        // Null items give empty strings.
                        desc = item.items?.joinToString("\n") {
                            "${it.verseName}"
                        } ?: ""
                        right = item.items?.joinToString("\n") {
                            "提交次数：${it.count}"
                        } ?: ""

                        list.add(MySection(false, this))
                    }
                }
            }
        }

        // When no block qualified, the empty view shows NO_DATA; otherwise it is set to GONG so
        // the rows show.
        if (list.isEmpty()) {
            mEmptyView.setStatus(PageStatus.NO_DATA)
        } else {
            mEmptyView.setStatus(PageStatus.GONG)
        }
        // Replaces the adapter's data with the new list rather than appending to it.
        mAdapter.setNewInstance(list)
    }

    companion object {
        /**
         * Creates the fragment without arguments; the date comes from the calendar, not from a
         * bundle.
         */
        fun newInstance() = EveryDayStatisticsFragment()
    }
}
