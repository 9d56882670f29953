/*
 * Fetches notice pages for the shared list logic and marks all notices read on the server,
 * reporting the outcome by toast and, on success, through a one-shot event the fragment observes.
 */
package com.weltario.school.module.informlist

import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.baselist.ListViewModel
import com.lorvinix.basic.extensions.longToast
import com.lorvinix.basic.livedata.SingleLiveEvent
import com.lorvinix.basic.net.model.HttpBaseResult
import com.lorvinix.basic.net.model.HttpListResult

class InformListViewModel: ListViewModel<InformEntity>() {

    val allReadLiveEvent = SingleLiveEvent<Boolean>()

    override suspend fun requestApi(params: Map<String, String>): HttpBaseResult<HttpListResult<InformEntity>> {
        return ApiFactory.apiService.getInformList(params)
    }

    /**
     * 标记全部已读
     */
    fun readAll() {
        launchOnUiTryCatch({
            val result = ApiFactory.apiService.updAllInfoRead()
            // On a false status nothing is posted, so the list keeps its unread dots.
            if (result.status){
                allReadLiveEvent.value = true
                longToast("已读成功")
            }
            else
                longToast(result.message)
        }, {
            longToast(it.message)

        })
    }

}
