/*
 * Loads a paper's questions and marks or unmarks one question through the exam API, publishing the
 * results for the view to observe. getData keeps its result in a LiveData, while markOrCancel
 * delivers its result through markLiveEvent. When the server returns a false status, getData
 * passes the message to setError and markOrCancel only shows it as a toast.
 */
package com.weltario.school.moduleexam.module.paperquestions.paperanalysis

import android.util.ArrayMap

import androidx.lifecycle.MutableLiveData

import com.weltario.school.moduleexam.entity.CollectionQuestionEntity
import com.weltario.school.moduleexam.entity.PaperQuestionDetailsEntity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseViewModel
import com.lorvinix.basic.extensions.toast
import com.lorvinix.basic.livedata.SingleLiveEvent

class PaperAnalysisViewModel : BaseViewModel() {
    val paperQuestionsLiveData = MutableLiveData<PaperQuestionDetailsEntity>()
    fun getData(id: String) {
        launchOnUi {
            val params = ArrayMap<String, String>()
            params["paperId"] = id
            val entity = ApiFactory.examApiService.findQuestionsByPaper(params)
            if (entity.status)
                paperQuestionsLiveData.value = entity.data
            else setError(entity.message)
        }
    }

    val markLiveEvent = SingleLiveEvent<CollectionQuestionEntity>()
    fun markOrCancel(id: String, questionId: String, paperId: String) {
        // The second lambda runs when the request throws and shows a fixed toast, so a failed call
        // never reaches markLiveEvent.
        launchOnUiTryCatch({
            val params = ArrayMap<String, String>()
            params["id"] = id
            params["questionId"] = questionId
            params["paperId"] = paperId
            val entity = ApiFactory.examApiService.markOrCancel(params)
            if (entity.status) {
                markLiveEvent.value = entity.data
            } else toast(entity.message)
        }, { toast("请求数据失败") })
    }

}
