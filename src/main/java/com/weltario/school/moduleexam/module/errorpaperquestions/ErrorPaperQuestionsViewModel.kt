/*
 * Loads a course's error-book questions and saves or unsaves a single question through the exam
 * API service, each call inside a coroutine started by a base-class helper. getData puts the
 * payload into a LiveData that keeps the latest value, or passes the server message to setError.
 * markOrCancel sends its result as a one-shot event and shows a toast.
 */
package com.weltario.school.moduleexam.module.errorpaperquestions

import android.util.ArrayMap

import androidx.lifecycle.MutableLiveData

import com.weltario.school.moduleexam.entity.CollectionQuestionEntity
import com.weltario.school.moduleexam.entity.PaperQuestionDetailsEntity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseViewModel
import com.lorvinix.basic.extensions.toast
import com.lorvinix.basic.livedata.SingleLiveEvent

class ErrorPaperQuestionsViewModel : BaseViewModel() {

    //数据请求结果
    val paperQuestionsLiveData = MutableLiveData<PaperQuestionDetailsEntity>()

    //收藏或取消收藏
    val markLiveEvent = SingleLiveEvent<CollectionQuestionEntity>()

    //获取数据
    fun getData(id: String) {
        launchOnUi {
            val map = ArrayMap<String, String>()
            map["courseId"] = id
            val result = ApiFactory.examApiService.getExamErrorBooks(map)
            if (result.status) {
                paperQuestionsLiveData.value = result.data
            } else {
                setError(result.message)
            }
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
                // The id decides the wording: an empty id gives the save-success text and any
                // other id gives the cancel-success text, so id "" toasts "收藏成功". The failure
                // branch below uses the same rule.
                toast(if (id.isEmpty()) "收藏成功" else "取消成功")
            } else {
                toast(result.message)
            }
        }, {
            toast(if (id.isEmpty()) "收藏失败" else "取消失败")
        })
    }
}
