/*
 * Backs the paper-exam screen: it loads the paper's questions by creating an exam history record,
 * toggles a question's saved mark, saves single answers, refreshes the time counter, hands in the
 * paper and redoes it. The loaded paper goes out through LiveData, while the mark, hand-in and
 * redo results go out as one-shot events. Failed statuses reach the user through setError or a
 * toast.
 */
package com.weltario.school.moduleexam.module.paperquestions.paperexam

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.weltario.school.moduleexam.entity.CollectionQuestionEntity
import com.weltario.school.moduleexam.entity.PaperQuestionDetailsEntity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseViewModel
import com.lorvinix.basic.extensions.toast
import com.lorvinix.basic.livedata.SingleLiveEvent

class PaperExamViewModel :BaseViewModel(){

    //试卷中的所以问题
    val paperQuestionsLiveData = MutableLiveData<PaperQuestionDetailsEntity>()
    //某一道试题的收藏状态
    val markLiveEvent = SingleLiveEvent<CollectionQuestionEntity>()
    //提交答案
    val submitLiveEvent = SingleLiveEvent<Boolean>()
    //获取数据
    fun getData(id: String,examId: String) {
        launchOnUi {
            val map:MutableMap<String, String> = ArrayMap()
            map["paperId"] = id
            map["examId"] = examId
            val result = ApiFactory.examApiService.createExamHistory(map)
            if(result.status){
                // On a failed status this value is not set, so observers keep whatever paper was
                // posted before.
                paperQuestionsLiveData.value = result.data
            }else{
                setError(result.message)
            }
        }
    }

    //收藏/取消
    fun markOrCancel(id: String,questionId: String,paperId: String) {
       launchOnUiTryCatch({
           val map:MutableMap<String, String> = ArrayMap()
           map["id"] = id
           map["questionId"] = questionId
           map["paperId"] = paperId
           val result = ApiFactory.examApiService.markOrCancel(map)
           if(result.status){
               // The posted entity comes from the server's reply rather than a local toggle.
               markLiveEvent.value = result.data
           }else{
               toast(result.message)
           }
       },{})
    }
    //提交答案
    fun handInExam(params: JsonObject) {
        showDialog()
        launchOnUiTryCatch({
            val result = ApiFactory.examApiService.handInExam(params)
            if(result.status){
                // 提示用户提交成功
                submitLiveEvent.value = true
            }else{
                // Posting false on both failure paths lets the observer tell a finished hand-in
                // from a failed one.
                submitLiveEvent.value = false
                toast(result.message)
                dismissDialog()
            }
        },{
            submitLiveEvent.value = false
            dismissDialog()
        })
    }

    fun submitAnswer(params :  Map<String,String>){
        launchOnUiTryCatch({
            // The response is discarded and errors are swallowed, so nothing reports whether the
            // answer was saved.
            ApiFactory.examApiService.submitAnswer(params)
        },{})
    }

    fun freshTimeSecond(params :  Map<String,String>){
        launchOnUiTryCatch({
            // Like submitAnswer, this sends the time and ignores both the result and any error.
            ApiFactory.examApiService.freshTimeSecond(params)
        },{})
    }

    /**
     * Receives true only on success; a failed status shows a toast and posts nothing.
     */
    val redoLiveEvent = SingleLiveEvent<Boolean>()
    fun redo(params :  Map<String,String>){
        showDialog()
        launchOnUiTryCatch({
            val result = ApiFactory.examApiService.redo(params)
            if(result.status){
                redoLiveEvent.value = true
            }else{
                toast(result.message)
            }
            // Placed after both branches so the dialog closes whatever the status was.
            dismissDialog()
        },{
            toast("请求数据失败")
            dismissDialog()
        })
    }
}
