/*
 * Loads a course's marked paper questions and toggles the mark on a single question through the
 * exam API service, exposing the results as observable data. getData publishes the whole detail
 * entity or hands the failure message to setError. markOrCancel emits the server's entity on
 * success and reports the outcome by toast.
 */
package com.weltario.school.moduleexam.module.collectionpaperquestions

import android.util.ArrayMap

import androidx.lifecycle.MutableLiveData

import com.weltario.school.net.ApiFactory
import com.weltario.school.moduleexam.entity.CollectionQuestionEntity
import com.weltario.school.moduleexam.entity.PaperQuestionDetailsEntity
import com.lorvinix.basic.base.BaseViewModel
import com.lorvinix.basic.extensions.toast
import com.lorvinix.basic.livedata.SingleLiveEvent

class CollectionPaperQuestionsViewModel : BaseViewModel() {

    val paperQuestionsLiveData = MutableLiveData<PaperQuestionDetailsEntity>()
    /**
     * SingleLiveEvent, so each mark result reaches observers as a one-time event rather than
     * lasting state.
     */
    val markLiveEvent = SingleLiveEvent<CollectionQuestionEntity>()

    fun getData(id: String) {
        launchOnUi {
            val params = ArrayMap<String, String>()
            params["courseId"] = id
            val result = ApiFactory.examApiService.getMarkQuestionByCourse(params)
            if (result.status) {
                paperQuestionsLiveData.value = result.data
            } else {
                setError(result.message)
            }
        }
    }


    /**
     * An empty id selects the mark wording for the toasts and a non-empty id the cancel wording;
     * all three values are sent to the server as given.
     */
    fun markOrCancel(id: String, questionId:String, paperId: String) {
        val params = ArrayMap<String, String>()
        params["id"] = id
        params["questionId"] = questionId
        params["paperId"] = paperId
        launchOnUiTryCatch({
            val result = ApiFactory.examApiService.markOrCancel(params)
            if (result.status) {
                markLiveEvent.value = result.data
                (if (id.isEmpty()) "收藏成功" else "取消成功").toast()
            } else
                result.message.toast()
        }, {
            (if (id.isEmpty()) "收藏失败" else "取消失败").toast()
        })
    }
}
