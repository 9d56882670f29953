/*
 * Loads exam practice data in a coroutine and posts it to examLiveEvent only when its content
 * signature differs from the current value's, so observers are not re-notified with the same data.
 * A failed status goes to setError instead.
 */
package com.weltario.school.module.main.exam

import androidx.lifecycle.MutableLiveData
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseViewModel
import com.lorvinix.basic.base.IViewModelProviderOfActivity

class MockViewModel : BaseViewModel(), IViewModelProviderOfActivity {
    val examLiveEvent = MutableLiveData<ExamPracticeEntity>()

    fun requestData(params: Map<String, String>) {
        launchOnUi {
            val result = ApiFactory.examApiService.examPractice(params)
            if (result.status) {
                val newSignature = getDataSignature(result.data)
                val oldSignature = getDataSignature(examLiveEvent.value)
                if (newSignature != oldSignature) {
                    examLiveEvent.value = result.data
                } else {
                    // The signatures match here. A null or empty one still posts, so an empty
                    // first response still reaches observers.
                    if (oldSignature == null || oldSignature.isEmpty()) {
                        examLiveEvent.value = result.data
                    }
                }
            } else {
                setError(result.message)
            }

        }
    }

    private fun getDataSignature(data: ExamPracticeEntity?): String? {
        if (data == null) {
            return null
        }
        // joinToString separates with ", " by default, so names A and B give "A, B".
        val otherSum = data.mockCourseListVo.otherList.joinToString { it.name }
        val practiceSum = data.practiseList.joinToString { it.courseName }
        val realSum = data.realList.joinToString { it.year }
        return otherSum + practiceSum + realSum
    }


}
