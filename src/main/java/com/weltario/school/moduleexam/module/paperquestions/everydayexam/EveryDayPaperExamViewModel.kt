/*
 * Sends the exam API calls for one paper and reports the results through observable holders.
 * getData fills paperQuestionsLiveData or records an error, markOrCancel delivers the returned
 * collection entity through markLiveEvent, and submitAnswer fires the save call. Each request runs
 * in a coroutine started by the base class helpers.
 */
package com.weltario.school.moduleexam.module.paperquestions.everydayexam

import android.util.ArrayMap

import androidx.lifecycle.MutableLiveData

import com.weltario.school.moduleexam.entity.CollectionQuestionEntity
import com.weltario.school.moduleexam.entity.PaperQuestionDetailsEntity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseViewModel
import com.lorvinix.basic.extensions.toast
import com.lorvinix.basic.livedata.SingleLiveEvent

class EveryDayPaperExamViewModel : BaseViewModel() {

    val paperQuestionsLiveData = MutableLiveData<PaperQuestionDetailsEntity>()
    /**
     * A single event, so a mark result is handled once and not replayed to a re-attached observer.
     */
    val markLiveEvent = SingleLiveEvent<CollectionQuestionEntity>()
    val submitLiveEvent = SingleLiveEvent<Boolean>()

    fun getData(id: String) {
        launchOnUi {
            val map = ArrayMap<String, String>()
            map["paperId"] = id
            val result = ApiFactory.examApiService.getDailyPractisePaper(map)
            // A false status leaves the current paper data unchanged and passes the server message
            // to setError.
            if (result.status) paperQuestionsLiveData.value = result.data
            else setError(result.message)
        }
    }

    fun markOrCancel(id: String, questionId: String, paperId: String) {
        launchOnUiTryCatch({
            val map = ArrayMap<String, String>()
            map["id"] = id
            map["questionId"] = questionId
            map["paperId"] = paperId
            val result = ApiFactory.examApiService.markOrCancel(map)
            if (result.status) {
                markLiveEvent.value = result.data
            } else {
                // A server-side failure shows the returned message; a thrown exception goes to the
                // second lambda instead.
                toast(result.message)
            }
        }, { toast("请求数据失败") })
    }

    fun submitAnswer(params: Map<String, String>) {
        launchOnUiTryCatch({
            // The response is ignored, and params are sent unchanged, so the caller must build the
            // complete field map.
            ApiFactory.examApiService.saveDailyCompletion(params)
        }, { })
    }
}
