/*
 * Sends a paper's answers to the exam API and reports the outcome to observers. The hand-in,
 * mock-paper and daily-practice methods differ only in which service call they make. Each one
 * shows a loading dialog, runs the call, posts true or false on submitLiveEvent, toasts any
 * failure message and then dismisses the dialog.
 */
package com.weltario.school.moduleexam.module.paperquestions.paperexam.answercard

import com.google.gson.JsonObject
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseViewModel
import com.lorvinix.basic.extensions.toast
import com.lorvinix.basic.livedata.SingleLiveEvent

class PaperExamCardViewModel : BaseViewModel() {

    /**
     * All three methods share this event: true on success, false on a failed status or a thrown
     * error.
     */
    val submitLiveEvent = SingleLiveEvent<Boolean>()

    //交卷
    fun handInExam(params: JsonObject) {
        showDialog()
        // The second block handles anything thrown, so the dialog is dismissed on every path.
        launchOnUiTryCatch({
            val result = ApiFactory.examApiService.handInExam(params)
            if (result.status) {
                submitLiveEvent.value = true
            } else {
                submitLiveEvent.value = false
                toast(result.message)
            }

            dismissDialog()
        }, {
            // An exception with no message produces an empty toast instead of null.
            toast(it.message ?: "")
            submitLiveEvent.value = false
            dismissDialog()
        })
    }

    //提交模拟试卷答案
    fun submitMockPaper(params: JsonObject) {
        showDialog()
        launchOnUiTryCatch({
            val result = ApiFactory.examApiService.submitMockPaper(params)

            if (result.status) {
                submitLiveEvent.value = true
            } else {
                submitLiveEvent.value = false
                toast(result.message)
            }
            dismissDialog()
        }, {
            toast(it.message ?: "")
            submitLiveEvent.value = false
            dismissDialog()
        })
    }

    /**
     * 提交每日一练
     */
    fun submitEveryDayPaper(params: JsonObject) {
        showDialog()
        launchOnUiTryCatch({
            val result = ApiFactory.examApiService.submitDailyPractise(params)

            if (result.status) {
                submitLiveEvent.value = true
            } else {
                submitLiveEvent.value = false
                toast(result.message)
            }
            dismissDialog()
        }, {
            toast(it.message ?: "")
            submitLiveEvent.value = false
            dismissDialog()
        })
    }
}
