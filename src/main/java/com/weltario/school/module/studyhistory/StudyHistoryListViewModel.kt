/*
 * Loads watch history through the shared list logic and deletes single records, reporting each
 * result with a toast.
 */
package com.weltario.school.module.studyhistory

import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.baselist.ListViewModel
import com.lorvinix.basic.extensions.longToast
import com.lorvinix.basic.livedata.SingleLiveEvent
import com.lorvinix.basic.net.model.HttpBaseResult
import com.lorvinix.basic.net.model.HttpListResult

class StudyHistoryListViewModel : ListViewModel<StudyHistoryEntity>() {
    /**
     * Carries the historyId of a record the server confirmed as deleted, for the list fragment to
     * observe.
     */
    val watchHistoryLiveEvent = SingleLiveEvent<Long>()

    fun deleteWatchHistory(historyId: Long) {
        showDialog()
        launchOnUi {
            val result = ApiFactory.apiService.deleteWatchHistory(historyId)
            if (result.status) {
                // Emitted before the toast so the fragment can drop the row. On failure no id is
                // sent and the server's message is shown instead.
                watchHistoryLiveEvent.value = historyId
                "删除成功".longToast()
            } else {
                result.message.longToast()
            }
            // Reached after either branch and closes the dialog that showDialog opened.
            dismissDialog()
        }
    }

    override suspend fun requestApi(params: Map<String, String>): HttpBaseResult<HttpListResult<StudyHistoryEntity>> {
        return ApiFactory.apiService.getWatchHistory(params)
    }
}
