/*
 * Loads a live list filtered by date and category, and subscribes to a schedule. Both results are
 * published through LiveData for the UI to observe. getData keeps its coroutine in job, so each
 * new request cancels the previous one, and onCleared cancels whatever is still running.
 * subscribeLive shows a dialog and dismisses it after success, a server failure or a thrown error.
 */
package com.weltario.school.module.livelist2

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.weltario.school.common.CategoryManger
import com.weltario.school.entity.LiveItemEntity2
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseViewModel
import com.lorvinix.basic.extensions.longToast
import kotlinx.coroutines.Job

class LiveListViewModel : BaseViewModel() {

    val listLiveData = MutableLiveData<List<LiveItemEntity2>>()
    val subscribeLiveData = MutableLiveData<String>()
    private var job: Job? = null

    fun getData(date: String) {
        // Cancelling first means only the latest date's response can reach listLiveData.
        job?.cancel()
        job = launchOnUi {
            val map = ArrayMap<String, String>()
            map["date"] = date
            // With no current category, the safe call yields null and toString() sends the text
            // "null".
            map["categoryId"] = CategoryManger.INSTANCE.value?.id.toString()
            val result = ApiFactory.apiService.getLiveList2(map)
            if (result.status) {
                listLiveData.value = result.data
            } else setError(result.message)
        }
    }

    /**
     * 订阅
     */
    fun subscribeLive(scheduleId: String) {
        showDialog()
        launchOnUiTryCatch({
            val map = ArrayMap<String, String>()
            map["scheduleId"] = scheduleId
            val result = ApiFactory.apiService.hnLiveSubscription(map)
            if (result.status) {
                subscribeLiveData.value = result.data
            } else longToast(result.message)
            dismissDialog()
        }, {
            longToast(it.message)
            dismissDialog()
        })
    }

    override fun onCleared() {
        job?.cancel()
        job = null
        super.onCleared()
    }
}
