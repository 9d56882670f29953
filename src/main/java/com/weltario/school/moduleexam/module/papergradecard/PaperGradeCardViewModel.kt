/*
 * Requests the exam history for one exam id and publishes the result to paperInfoLiveData, which
 * the grade card fragment observes.
 */
package com.weltario.school.moduleexam.module.papergradecard

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.weltario.school.moduleexam.entity.PaperQuestionDetailsEntity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseViewModel

class PaperGradeCardViewModel : BaseViewModel() {

    val paperInfoLiveData = MutableLiveData<PaperQuestionDetailsEntity>()

    /**
     * Get data from the server
     */
    fun getData(examId: String) {
        launchOnUi {
            ArrayMap<String, String>().apply {
                put("examId", examId)
            }.also {
                val result = ApiFactory.examApiService.createExamHistory(it)
                // On failure the LiveData keeps its old value and observers are not called.
                // setError reports the message instead.
                if (result.status) {
                    paperInfoLiveData.value = result.data
                } else {
                    setError(result.message)
                }
            }
        }
    }
}
