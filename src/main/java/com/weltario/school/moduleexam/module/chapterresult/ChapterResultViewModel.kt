/*
 * Loads the chapter answer analysis and opens PaperAnalysisActivity with it. A loading dialog is
 * shown, the three ids go into a string map, and the exam API call runs inside launchOnUiTryCatch.
 * On success the current activity is finished and the data is stored in
 * PaperQuestionsDataShareUtil.sourceData before the analysis screen starts.
 */
package com.weltario.school.moduleexam.module.chapterresult

import android.util.ArrayMap
import com.weltario.school.moduleexam.dataprovide.PaperQuestionsDataShareUtil
import com.weltario.school.moduleexam.module.paperquestions.paperanalysis.PaperAnalysisActivity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseViewModel
import com.lorvinix.basic.extensions.longToast

class ChapterResultViewModel : BaseViewModel() {

    // 章节成绩解析
    fun chapterWatchAnalysis(verseId: String, knowledgeId: String, questionIds: String = "") {
        showDialog()
        val map = ArrayMap<String, String>()
        map["verseId"] = verseId
        map["knowledgeId"] = knowledgeId
        map["questionIds"] = questionIds
        launchOnUiTryCatch({
            val result = ApiFactory.getExamApiService().chapterWatchAnalysis(map)
            // A false status shows the server's message. A thrown exception goes to the second
            // block instead, which shows a generic failure toast. The dialog is dismissed on every
            // path.
            if (result.status) {
                finishActivity()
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
            })
    }

}
