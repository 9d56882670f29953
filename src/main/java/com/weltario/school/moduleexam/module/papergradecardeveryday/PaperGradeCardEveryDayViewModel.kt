/*
 * Fetches one daily-practice paper and hands it to the fragment. getData sends the request inside
 * launchOnUi with the id under the paperId key. A true status sets paperInfoLiveData; any other
 * status goes to setError with the server message and leaves the LiveData unchanged, so the
 * fragment's observer does not fire.
 */
package com.weltario.school.moduleexam.module.papergradecardeveryday

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.weltario.school.moduleexam.entity.PaperQuestionDetailsEntity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseViewModel

class PaperGradeCardEveryDayViewModel : BaseViewModel() {
    val paperInfoLiveData = MutableLiveData<PaperQuestionDetailsEntity>()

    /**
     * 获取数据
     */
    fun getData(examId: String) {
        launchOnUi {
            val params = ArrayMap<String, String>()
            params["paperId"] = examId

            val result = ApiFactory.examApiService.getDailyPractisePaper(params)
            if (result.status) {
                paperInfoLiveData.value = result.data
            } else {
                setError(result.message)
            }
        }
    }
}
