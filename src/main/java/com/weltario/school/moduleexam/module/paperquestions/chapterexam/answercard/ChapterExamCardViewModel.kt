/*
 * Submits the answer card and acts on the outcome. On a success status it opens
 * ChapterResultActivity with the returned data, posts a SubmitPaperEvent and finishes the
 * activity; otherwise it shows the server message as a toast.
 */
package com.weltario.school.moduleexam.module.paperquestions.chapterexam.answercard

import com.google.gson.JsonObject
import com.weltario.school.moduleexam.entity.event.SubmitPaperEvent
import com.weltario.school.moduleexam.module.chapterresult.ChapterResultActivity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseViewModel
import com.lorvinix.basic.common.RxBus
import com.lorvinix.basic.extensions.toast

class ChapterExamCardViewModel : BaseViewModel() {

    fun handInExam(params: JsonObject) {
        showDialog()
        launchOnUiTryCatch({
            val entity = ApiFactory.examApiService.chapterSubmitPaper(params) //提交试卷
            if (entity.status) {
                ChapterResultActivity.start(getActivity(), entity.data)
                RxBus.getDefaultInstance().post(SubmitPaperEvent())
                finishActivity()
            } else {
                toast(entity.message)
            }
            // The dialog shown before the request is dismissed on both status paths and also in
            // the error handler, which toasts the exception message or an empty string.
            dismissDialog()
        }, {
            toast(it.message ?: "")
            dismissDialog()
        })
    }
}
