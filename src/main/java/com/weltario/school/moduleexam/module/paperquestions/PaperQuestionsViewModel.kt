/*
 * Loads a paper's question details and toggles a question's mark through the exam API, exposing
 * results to observers. getData sends the paper id and publishes the returned details to
 * paperQuestionsLiveData, passing the server message to setError when status is false.
 * markOrCancel sends the mark, question and paper ids and emits the result through markLiveEvent,
 * showing the message as a toast on failure.
 */
package com.weltario.school.moduleexam.module.paperquestions

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.weltario.school.moduleexam.entity.CollectionQuestionEntity
import com.weltario.school.moduleexam.entity.PaperQuestionDetailsEntity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseViewModel
import com.lorvinix.basic.extensions.toast
import com.lorvinix.basic.livedata.SingleLiveEvent

class PaperQuestionsViewModel : BaseViewModel() {

    val paperQuestionsLiveData = MutableLiveData<PaperQuestionDetailsEntity>()

    val markLiveEvent = SingleLiveEvent<CollectionQuestionEntity>()

    fun getData(id: String) {
        launchOnUi {
            ArrayMap<String, String>().apply {
                // The backend expects the key paperId, so the caller's id is sent under that name.
                put("paperId", id)
            }.let { params ->
                ApiFactory.examApiService.findQuestionsByPaper(params).apply {
                    if (status) {
                        paperQuestionsLiveData.value = data
                    } else {
                        setError(message)
                    }
                }
            }
        }
    }

    fun markOrCancel(id: String, questionId: String, paperId: String) {
        launchOnUiTryCatch({
            ArrayMap<String, String>().apply {
                put("id", id)
                put("questionId", questionId)
                put("paperId", paperId)
            }.let { params ->
                ApiFactory.examApiService.markOrCancel(params).apply {
                    if (status) {
                        // Only a successful response emits here; a failed status leaves observers
                        // untouched and only shows the toast.
                        markLiveEvent.value = data
                    } else {
                        toast(message)
                    }
                }
            }

        }, {})
    }
}
