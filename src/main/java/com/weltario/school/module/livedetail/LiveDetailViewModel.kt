/*
 * Loads one live item's detail and subscribes to a live schedule through the API service,
 * publishing each result on a LiveData field that the screen observes. Each call runs in a
 * coroutine started by the base view model. Subscribing shows a dialog first and dismisses it on
 * the success path, the failure path and the exception path.
 */
package com.weltario.school.module.livedetail

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.weltario.school.entity.LiveItemEntity2
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseViewModel
import com.lorvinix.basic.extensions.longToast
import com.lorvinix.basic.net.model.toResponse

class LiveDetailViewModel : BaseViewModel() {
    val detailLiveData = MutableLiveData<LiveItemEntity2>()
    /**
     * Holds the data string from a successful subscription; a failed status shows a toast instead
     * and leaves this value unchanged.
     */
    val subscribeLiveData = MutableLiveData<String>()

    fun getData(id: String) {
        launchOnUi {
            val params: MutableMap<String, String> = ArrayMap()
            params["id"] = id
            val result = ApiFactory.getApiService().getLiveDetail(params)
            detailLiveData.value = result.toResponse<LiveItemEntity2>()
        }
    }

    fun subscribeLive(scheduleId: String) {
        showDialog()
        launchOnUiTryCatch(tryBlock = {
            val params: MutableMap<String, String> = ArrayMap()
            params["scheduleId"] = scheduleId
            val result = ApiFactory.getApiService().hnLiveSubscription(params)
            if (result.status) {
                subscribeLiveData.value = result.data
            } else {
                longToast(result.message)
            }
            dismissDialog()
        }, catchBlock = {
            longToast(it.message)
            dismissDialog()
        })
    }
}
