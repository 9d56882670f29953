/*
 * Requests the submitted result of a mock exam for one exam id and publishes it through
 * paperInfoLiveData. When the response status is false, the result is not published, and the
 * response message goes to setError instead.
 */
package com.weltario.school.moduleexam.module.papergradecardmock

import android.util.ArrayMap

import androidx.lifecycle.MutableLiveData

import com.weltario.school.moduleexam.entity.PaperQuestionDetailsEntity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseViewModel

class PaperGradeCardMockViewModel : BaseViewModel() {

    val paperInfoLiveData: MutableLiveData<PaperQuestionDetailsEntity>? = MutableLiveData()

    /**
     * 获取考试详情数据
     */
    fun getData(examId: String) {
        launchOnUi {
            val map = ArrayMap<String, String>()
            // examId is the only request parameter.
            map["examId"] = examId

            val result = ApiFactory.examApiService.getMockSubmitResult(map)
            if (result.status) {
                paperInfoLiveData?.value = result.data
            } else {
                setError(result.message)
            }
        }
    }
}
