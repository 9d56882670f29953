/*
 * Backs the mock exam screen. getData loads a course's paper into paperQuestionsLiveData, and
 * markOrCancel, submitMockPaper and redo report their outcomes through one-shot events.
 * submitMockPaper and redo show a dialog before the request and dismiss it after both the normal
 * and the second block. submitAnswer and freshTimeSecond send their params and ignore the reply.
 */
package com.weltario.school.moduleexam.module.paperquestions.mockexam

import android.util.ArrayMap

import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonObject
import com.weltario.school.moduleexam.entity.CollectionQuestionEntity
import com.weltario.school.moduleexam.entity.PaperQuestionDetailsEntity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseViewModel
import com.lorvinix.basic.extensions.toast
import com.lorvinix.basic.livedata.SingleLiveEvent

/**
 * 模拟考试
 */
class MockExamViewModel : BaseViewModel() {

    val paperQuestionsLiveData = MutableLiveData<PaperQuestionDetailsEntity>()
    val markLiveEvent = SingleLiveEvent<CollectionQuestionEntity>()
    val submitLiveEvent=SingleLiveEvent<Boolean>()
    val redoLiveEvent=SingleLiveEvent<Boolean>()

    fun getData(id: String) {
        launchOnUi {
            var map = ArrayMap<String, String>()
            map.put("courseId", id)
            var result = ApiFactory.examApiService.getMockRulePaper(map)
            // When the status is false, paperQuestionsLiveData keeps its previous value and the
            // message goes to setError.
            if (result.status) {
                paperQuestionsLiveData.value = result.data
            } else {
                setError(result.message)
            }
        }
    }

    fun markOrCancel(id: String, questionId: String, paperId: String) {

        launchOnUiTryCatch({
            var map = ArrayMap<String, String>()
            map.put("id", id)
            map.put("questionId", questionId)
            map.put("paperId", paperId)

            var result = ApiFactory.examApiService.markOrCancel(map)
            if (result.status) {

                // Observers receive the returned entity rather than a flag, so they can read the
                // new marked state from it.
                markLiveEvent.value = result.data

            } else {

                toast(result.message)
            }

        }, {
        })

    }

    fun submitMockPaper(params: JsonObject) {

        showDialog()

        launchOnUiTryCatch({
            var result  = ApiFactory.examApiService.submitMockPaper(params)

            if (result.status) {
                submitLiveEvent.value = true
            } else {
                // A rejected submission posts false, as the second block does, so an observer gets
                // an answer on either path.
                submitLiveEvent.value=false
                toast(result.message)
            }

            dismissDialog()

        }, {
            submitLiveEvent.value=false
            dismissDialog()
        })

    }

    fun submitAnswer(params: Map<String,String>){

        launchOnUiTryCatch({
            // The response is discarded, so a rejected answer is never reported to the screen.
            ApiFactory.examApiService.submitAnswer(params)
        },{
        })
    }

    fun freshTimeSecond(params: Map<String,String>){

            launchOnUiTryCatch({
                    ApiFactory.examApiService.freshTimeSecond(params)
            },{
            })

    }

    /**
     * 重做试卷
     */
    fun redo(params: Map<String,String>){

        showDialog()

        launchOnUiTryCatch({

            var result=ApiFactory.examApiService.redo(params)

            // Unlike submitMockPaper, redoLiveEvent only ever receives true; a rejection shows a
            // toast and posts nothing.
            if(result.status){
                redoLiveEvent.value=true
            }else{
                toast(result.message)
            }

            dismissDialog()

        },{
            toast("请求数据失败")

            dismissDialog()
        })
    }

}
