package com.weltario.school.module.main.exam

import androidx.lifecycle.MutableLiveData
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseViewModel
import com.lorvinix.basic.base.IViewModelProviderOfActivity

class MockViewModel : BaseViewModel(), IViewModelProviderOfActivity {
    val examLiveEvent = MutableLiveData<ExamPracticeEntity>()

    fun requestData(params: Map<String, String>) {
        launchOnUi {
            val examPracticeEntity = ApiFactory.examApiService.examPractice(params)
            if (examPracticeEntity.status) {
                // Only a text signature is compared, not full contents, so edits that keep names
                // and years unchanged are not published.
                val newCount = getDataCount(examPracticeEntity.data)
                val oldCount = getDataCount(examLiveEvent.value)
                if (newCount != oldCount) {
                    examLiveEvent.value = examPracticeEntity.data
                } else {
                    // A matching signature still publishes when nothing was shown yet or the
                    // signature is empty.
                    if (oldCount == null || oldCount.isEmpty()) {
                        examLiveEvent.value = examPracticeEntity.data
                    }
                }
            } else {
                setError(examPracticeEntity.message)
            }

        }
    }

    /**
     * Joins mock names, course names and years, e.g. "A, B" + "" + "C".
     */
    private fun getDataCount(data: ExamPracticeEntity?): String? {
        if (data == null) {
            return null
        }
        val otherSum = data.mockCourseListVo.otherList.joinToString { it.name }
        val practiceSum = data.practiseList.joinToString { it.courseName }
        val realSum = data.realList.joinToString { it.year }
        return otherSum + practiceSum + realSum
    }


}
