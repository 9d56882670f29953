/*
 * Shows answer accuracy and counts of finished and joined real and mock exams from the view
 * model's statistics stream, styled through HTML markup.
 */
package com.weltario.school.module.main.home

import android.os.Bundle
import android.text.Html
import android.view.View
import com.weltario.school.R
import com.weltario.school.databinding.FragmentMainCourseChild2Binding
import com.lorvinix.basic.base.BaseVMDBFragment

class CourseChildStatistics2Fragment :
    BaseVMDBFragment<HomeViewModel, FragmentMainCourseChild2Binding>() {

    companion object {
        fun newInstance(): CourseChildStatistics2Fragment {
            return CourseChildStatistics2Fragment()
        }
    }

    override fun layoutRes() = R.layout.fragment_main_course_child2
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel.statisticsLiveData.observe(viewLifecycleOwner) {
            // The doubly nested small tag shrinks the percent sign twice relative to the number,
            // so a rightRate of 85 reads as a large 85 followed by a small %.
            binding.tvRate.text =
                Html.fromHtml("${it.rightRate}<small><small>%</small></small>")
            // Each count is enlarged and colored dark while its label keeps the view's own style.
            binding.tvFinishReal.text =
                Html.fromHtml("真题 <big><font color='#222'>${it.finishedReal}次</font></big>")
            binding.tvFinishMock.text =
                Html.fromHtml("模拟 <big><font color='#222'>${it.finishedMock}次</font></big>")
            binding.tvJoinReal.text =
                Html.fromHtml("真题 <big><font color='#222'>${it.joinedReal}次</font></big>")
            binding.tvJoinMock.text =
                Html.fromHtml("模拟 <big><font color='#222'>${it.joinedMock}次</font></big>")
        }
    }

}
