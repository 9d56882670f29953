/*
 * Reads a course id from the fragment arguments and asks StatisticsViewModel for that course's
 * study statistics. The observer formats the result into four labels and two progress wheels. Use
 * newInstance so the arguments carry the id.
 */
package com.weltario.school.module.course.play.statistics

import android.os.Bundle

import com.weltario.school.R
import com.weltario.school.databinding.FragmentCoursePlayStatisticsBinding
import com.lorvinix.basic.base.BaseVMDBFragment

class StatisticsFragment: BaseVMDBFragment<StatisticsViewModel, FragmentCoursePlayStatisticsBinding>() {

    /**
     * This is 0 when no arguments were set.
     */
    val courseId: Long by lazy {
        arguments?.getLong(ARG_ID) ?: 0
    }

    companion object {
        private const val ARG_ID = "arg_id"
        fun newInstance(courseId: Long): StatisticsFragment {
            val fragment = StatisticsFragment()
            fragment.arguments = Bundle()
            fragment.arguments!!.putLong(ARG_ID, courseId)
            return fragment
        }
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_course_play_statistics
    }

    override fun initData() {
        super.initData()
        mViewModel.requestData(courseId)
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.dataLiveEvent.observe(this) {
            binding.textView1.text = "${it.watchItemCount}/${it.courseItemCount}课"
            binding.textView2.text = "${it.watchCompletedCount}/${it.courseItemCount}课"

            // watchHours holds the total in seconds; split into hours, minutes and seconds
            val hour = it.watchHours / 60 / 60
            // For example, 3725 seconds gives hour 1, minute (3725-3600)/60 = 2 and second 5,
            // shown as "1时2分5秒".
            val minute = (it.watchHours - hour * 60 * 60) / 60
            val second = it.watchHours - hour * 60 * 60 - minute * 60

            binding.textView3.text = "${hour}时${minute}分${second}秒"
            binding.textView4.text = "${it.watchDays}天"

            // If courseItemCount is 0, a nonzero count gives Infinity, which the checks below
            // reset to 0. A count of 0 gives NaN, which passes the checks, and toInt() turns it
            // into 0.
            var watchedRatio = it.watchItemCount.toFloat() / it.courseItemCount
            var completedRatio = it.watchCompletedCount.toFloat() / it.courseItemCount

            // A ratio above 1 is shown as 0%, not capped at 100%.
            if (watchedRatio > 1) {
                watchedRatio = 0f
            }

            if (completedRatio > 1) {
                completedRatio = 0f
            }

            binding.progressWheel1.setDefText(
                "${(watchedRatio * 100).toInt()}%"
            )
            binding.progressWheel2.setDefText(
                "${(completedRatio * 100).toInt()}%"
            )
            // The wheel takes degrees, so a ratio of 0.25 gives 90 and the text shows 25%.
            binding.progressWheel1.setPercentage((watchedRatio * 360).toInt())
            binding.progressWheel2.setPercentage((completedRatio * 360).toInt())


        }

    }
}
