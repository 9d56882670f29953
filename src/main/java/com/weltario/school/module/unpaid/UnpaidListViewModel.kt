/*
 * Loads order pages from getMyOrder with the parameters the base list class builds, and deletes
 * orders through delOrderById.
 */
package com.weltario.school.module.unpaid

import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.baselist.ListViewModel
import com.lorvinix.basic.extensions.longToast
import com.lorvinix.basic.livedata.SingleLiveEvent
import com.lorvinix.basic.net.model.HttpBaseResult
import com.lorvinix.basic.net.model.HttpListResult

class UnpaidListViewModel : ListViewModel<UnpaidItemEntity>() {

    val deleteLiveEvent = SingleLiveEvent<Long>()

    override suspend fun requestApi(params: Map<String, String>): HttpBaseResult<HttpListResult<UnpaidItemEntity>> {
        return ApiFactory.getApiService().getMyOrder(params)
    }


    fun delete(id: Long) {
        showDialog()
        launchOnUi {
            val result = ApiFactory.getApiService().delOrderById(id)
            // Only on success is the id posted, which lets the fragment drop that row; failures
            // toast the server's message.
            if (result.status) {
                deleteLiveEvent.value = id
                "删除成功".longToast()
            } else {
                result.message.longToast()
            }
            // Reached after both branches, closing the dialog opened before launch.
            dismissDialog()
        }
    }
}
