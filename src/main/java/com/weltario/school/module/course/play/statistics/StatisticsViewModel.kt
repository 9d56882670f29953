/*
 * Fetches one course's study statistics inside launchOnUiTryCatch. The result is published to
 * dataLiveEvent only when the response status is true, so otherwise observers keep the previous
 * value.
 */
package com.weltario.school.module.course.play.statistics

import androidx.lifecycle.MutableLiveData

import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseViewModel

class StatisticsViewModel : BaseViewModel() {

    val dataLiveEvent = MutableLiveData<CourseStatisticsEntity>()

    fun requestData(courseId: Long) {
        launchOnUiTryCatch({
            val result = ApiFactory.apiService.getCourseStudyStatistics(courseId)
            if (result.status) {
                dataLiveEvent.value = result.data
            }
        }, {

        })

    }

}
