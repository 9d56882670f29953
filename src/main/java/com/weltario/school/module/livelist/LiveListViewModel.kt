/*
 * Loads the live list pages through getLiveList, and handles two actions: subscribing to a live by
 * id and checking whether a channel's room can be entered. Each action shows a dialog and calls
 * the API inside launchOnUiTryCatch. The dialog is dismissed on both the success and the error
 * path. Results reach observers through subscribeLiveData and the canEnterRoom event.
 */
package com.weltario.school.module.livelist

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.weltario.school.entity.LiveItemEntity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.baselist.ListViewModel
import com.lorvinix.basic.extensions.longToast
import com.lorvinix.basic.livedata.SingleLiveEvent
import com.lorvinix.basic.net.model.HttpBaseResult

class LiveListViewModel : ListViewModel<LiveItemEntity>() {

    /**
     * Starts as true, and the code here only ever sets it to true again, after a successful
     * subscribe.
     */
    val subscribeLiveData = MutableLiveData(true)
    val canEnterRoom = SingleLiveEvent<HttpBaseResult<Any>>()

    override suspend fun requestApi(params: Map<String, String>) =
        ApiFactory.apiService.getLiveList(params)

    fun subscribeLive(liveId: Long) {
        showDialog()
        launchOnUiTryCatch({
            //预约直播
            val subscribeMap = ArrayMap<String, String>()
            subscribeMap["liveId"] = liveId.toString()
            val subscribeResult = ApiFactory.apiService.subscribeLive(subscribeMap)
            if (subscribeResult.status) {
                "预约成功".longToast()
                subscribeLiveData.value = true
            } else {
                // On a refused subscribe the server's message is shown and subscribeLiveData is
                // left unchanged.
                subscribeResult.message.longToast()
            }
            dismissDialog()
        }, {
            it.message.longToast()
            dismissDialog()
        })
    }

    fun canEnterRoom(channelId: String, ) {
        showDialog()
        launchOnUiTryCatch({
            val enterRoomMap = ArrayMap<String, String>()
            enterRoomMap["channelId"] = channelId
            // The whole result is posted whether its status is true or false, so the observer must
            // check status itself.
            canEnterRoom.value = ApiFactory.apiService.canEnterRoom(enterRoomMap)
            dismissDialog()
        }, {
            it.message.longToast()
            dismissDialog()
        })
    }
}
