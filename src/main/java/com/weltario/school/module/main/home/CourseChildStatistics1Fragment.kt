/*
 * Shows the learner's course count, study time and study days from the view model's statistics
 * stream.
 */
package com.weltario.school.module.main.home

import android.os.Bundle
import android.view.View
import com.weltario.school.R
import com.weltario.school.databinding.FragmentMainCourseChild1Binding
import com.lorvinix.basic.base.BaseVMDBFragment

class CourseChildStatistics1Fragment :
    BaseVMDBFragment<HomeViewModel, FragmentMainCourseChild1Binding>() {

    companion object {
        fun newInstance(): CourseChildStatistics1Fragment {
            return CourseChildStatistics1Fragment()
        }
    }

    override fun layoutRes() = R.layout.fragment_main_course_child1
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a recreated view does not stack observers; each emission rewrites all three fields.
        mViewModel.statisticsLiveData.observe(viewLifecycleOwner) {
            binding.tvCourseCount.text = "${it?.courseTotalNum}门"
            binding.tvStudyTime.text = it?.studyTimeStr
            binding.tvStudyDays.text = "${it?.studyDays}天"
        }
    }

}
