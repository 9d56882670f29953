/*
 * Loads a practice's chapter info into a LiveData and, when asked, fetches a verse's answer
 * analysis and opens the analysis screen. requestData posts either the returned data or null, so
 * observers treat null as a failed load. chapterWatchAnalysis wraps its request in showDialog and
 * dismissDialog. On success it hands the result to PaperQuestionsDataShareUtil before starting the
 * activity.
 */
package com.weltario.school.moduleexam.module.chapterinfo

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.weltario.school.moduleexam.dataprovide.PaperQuestionsDataShareUtil
import com.weltario.school.moduleexam.module.paperquestions.paperanalysis.PaperAnalysisActivity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseViewModel
import com.lorvinix.basic.base.IViewModelProviderOfActivity
import com.lorvinix.basic.extensions.longToast

class ChapterInfoViewModel : BaseViewModel(), IViewModelProviderOfActivity {
    /**
     * Null means the request failed or returned a false status; there is no separate error state.
     */
    val infoLiveData = MutableLiveData<ChapterInfoEntity?>()

    fun requestData(id: String) {
        val arrayMap = ArrayMap<String, String>()
        arrayMap["practiceId"] = id

        launchOnUiTryCatch(
            {
                val result = ApiFactory.examApiService.hnPractiseApiInfo(arrayMap)
                if (result.status) {
                    infoLiveData.value = result.data
                } else {
                    // A false status clears any earlier value instead of keeping stale data.
                    infoLiveData.value = null
                }
            },
            {
                infoLiveData.value = null
            }
        )
    }

    fun chapterWatchAnalysis(verseId: String, knowledgeId: String) {
        // Every path below ends with dismissDialog, so this dialog closes on success, on server
        // error and on failure.
        showDialog()
        val arrayMap = ArrayMap<String, String>()
        arrayMap["verseId"] = verseId
        arrayMap["knowledgeId"] = knowledgeId
        launchOnUiTryCatch(
            {
                val result = ApiFactory.examApiService.chapterWatchAnalysis(arrayMap)
                if (result.status) {
                    // The shared data is set and vpList built before PaperAnalysisActivity
                    // starts.
                    PaperQuestionsDataShareUtil.sourceData = result.data
                    PaperQuestionsDataShareUtil.vpList
                    PaperAnalysisActivity.start(getActivity())
                } else {
                    longToast(result.message)
                }
                dismissDialog()
            },
            {
                longToast("获取数据失败")
                dismissDialog()
            }
        )
    }
}
