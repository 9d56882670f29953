/*
 * Loads the mock exercise questions for a course, and sends marking, answer submission and reset
 * requests through examApiService, each inside a UI coroutine from BaseViewModel. Results reach
 * the screen through paperQuestionsLiveData, which keeps the last paper, and two SingleLiveEvent
 * fields. Loading failures go to setError, while failures in the other calls show a toast. Every
 * request takes a map of string keys and values.
 */
package com.weltario.school.moduleexam.module.mocktest

import android.util.ArrayMap

import androidx.lifecycle.MutableLiveData

import com.weltario.school.moduleexam.entity.CollectionQuestionEntity
import com.weltario.school.moduleexam.entity.PaperQuestionDetailsEntity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseViewModel
import com.lorvinix.basic.extensions.toast
import com.lorvinix.basic.livedata.SingleLiveEvent

class MockTestViewModel : BaseViewModel() {
    val paperQuestionsLiveData = MutableLiveData<PaperQuestionDetailsEntity>()
    /**
     * Carries the entity the server returns after a mark or cancel toggle, as a one-off event
     * rather than kept state.
     */
    val markLiveEvent = SingleLiveEvent<CollectionQuestionEntity>()
    val redoLiveEvent = SingleLiveEvent<Boolean>()

    fun getData(id: String) {
        launchOnUi {
            val map: MutableMap<String, String> = ArrayMap()
            // The course id is sent under the courseId key, and a false status passes the server
            // message to setError.
            map["courseId"] = id
            val result = ApiFactory.examApiService.getMockExerciseList(map)
            if (result.status) {
                paperQuestionsLiveData.setValue(result.data)
            } else {
                setError(result.message)
            }
        }
    }

    fun markOrCancel(id: String, questionId: String, paperId: String) {
        launchOnUiTryCatch(
                {
                    val map: MutableMap<String, String> = ArrayMap()
                    map["id"] = id
                    map["questionId"] = questionId
                    map["paperId"] = paperId
                    val result = ApiFactory.examApiService.markOrCancel(map)
                    if (result.status) {
                        markLiveEvent.setValue(result.data)
                    } else {
                        // A failed status only shows a toast. Unlike getData it does not call
                        // setError, and request exceptions also show a toast.
                        toast(result.message)
                    }
                },
                { toast("请求数据失败") }
        )
    }

    fun submitAnswer(params: Map<String, String>) {
        // A failure shows a toast; no LiveData reports the outcome.
        launchOnUiTryCatch(
                {
                    val result = ApiFactory.examApiService.submitExerciseAnswer(params)
                    if (!result.status) {
                        toast(result.message)
                    }
                },
                { toast("请求数据失败") }
        )
    }


    fun redo(params: Map<String, String>) {
        // The dialog opens before the coroutine starts and is dismissed on the success path, the
        // false-status path and the exception handler alike.
        showDialog()
        launchOnUiTryCatch(
                {
                    val result = ApiFactory.examApiService.resetExercise(params)
                    if (result.status) {
                        // Only a successful reset emits, so redoLiveEvent never carries false.
                        redoLiveEvent.setValue(true)
                    } else {
                        toast(result.message)
                    }
                    dismissDialog()
                },
                {
                    toast("请求数据失败")
                    dismissDialog()
                }
        )
    }

}
