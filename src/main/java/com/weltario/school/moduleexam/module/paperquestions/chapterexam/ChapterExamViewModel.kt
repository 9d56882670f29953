/*
 * Runs the chapter exam screen's network work: loading the paper, toggling a question's saved
 * state, sending single answers and handing in the whole paper. Calls run through launchOnUi or
 * launchOnUiTryCatch. Results reach the screen through paperQuestionsLiveData and markLiveEvent. A
 * failed load goes to setError, while the other calls show a toast. A successful hand-in opens the
 * result screen, posts SubmitPaperEvent and closes this activity.
 */
package com.weltario.school.moduleexam.module.paperquestions.chapterexam

import android.util.ArrayMap

import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonObject
import com.weltario.school.moduleexam.entity.CollectionQuestionEntity
import com.weltario.school.moduleexam.entity.PaperQuestionDetailsEntity
import com.weltario.school.moduleexam.entity.event.SubmitPaperEvent
import com.weltario.school.moduleexam.module.chapterresult.ChapterResultActivity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseViewModel
import com.lorvinix.basic.base.IViewModelProviderOfActivity
import com.lorvinix.basic.common.RxBus
import com.lorvinix.basic.extensions.toast
import com.lorvinix.basic.livedata.SingleLiveEvent

class ChapterExamViewModel : BaseViewModel(), IViewModelProviderOfActivity {
    val paperQuestionsLiveData = MutableLiveData<PaperQuestionDetailsEntity>()
    val markLiveEvent = SingleLiveEvent<CollectionQuestionEntity>()
    val submitLiveEvent = SingleLiveEvent<Boolean>()

    //获取接卷
    fun getData(verseId: String, knowledgeId: String, isRedo: Boolean) {
        launchOnUi {
            val map = ArrayMap<String, String>()
            map["verseId"] = verseId
            map["knowledgeId"] = knowledgeId
            // isRedo picks chapterRework instead of chapterPaperInfo, and both get the same
            // two-key map.
            val result = if (!isRedo)
                ApiFactory.examApiService.chapterPaperInfo(map)
            else
                ApiFactory.examApiService.chapterRework(map)
            if (result.status) {
                paperQuestionsLiveData.value = result.data
            } else {
                // Unlike the other calls, a failed load is reported through setError rather than a
                // toast.
                setError(result.message)
            }
        }
    }

    //收藏 取消收藏
    fun markOrCancel(id: String, questionId: String, paperId: String) {
        launchOnUiTryCatch({
            val map = ArrayMap<String, String>()
            map["id"] = id
            map["questionId"] = questionId
            map["paperId"] = paperId
            val result = ApiFactory.examApiService.markOrCancel(map)
            if (result.status) {
                // As a one-shot event, the toggle result is delivered once instead of being
                // replayed to a new observer.
                markLiveEvent.value = result.data
            } else {
                toast(result.message)
            }
        }, {
            toast("请求数据失败")
        })
    }

    //交卷
    fun handInExam(params: JsonObject) {
        // The dialog is shown before the request starts, and both the success path and the error
        // path dismiss it.
        showDialog()
        launchOnUiTryCatch({
            val result = ApiFactory.examApiService.chapterSubmitPaper(params)
            if (result.status) {
                // The result screen is started and the event posted before finishActivity, while
                // getActivity still refers to this screen.
                ChapterResultActivity.start(getActivity(), result.data)
                RxBus.getDefaultInstance().post(SubmitPaperEvent())
                finishActivity()
            } else {
                toast(result.message)
            }
            dismissDialog()
        }, { e ->
            toast(e.message ?: "")
            dismissDialog()
        })
    }

    //提交答题
    fun submitAnswer(params: Map<String, String>) {
        launchOnUiTryCatch({
            val result = ApiFactory.examApiService.submitQuestion(params)
            // A successful answer submission updates nothing, and only a failure is shown.
            if (!result.status) {
                toast(result.message)
            }
        }, {
            toast("请求数据失败")
        })
    }
}
