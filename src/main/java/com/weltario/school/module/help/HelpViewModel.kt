/*
 * Fetches the service contact info inside launchOnUi. On success it publishes the data to
 * helpLiveData; when status is false it passes the server message to setError.
 */
package com.weltario.school.module.help

import androidx.lifecycle.MutableLiveData

import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseViewModel

class HelpViewModel : BaseViewModel() {

    val helpLiveData = MutableLiveData<HelpEntity>();


    fun requestData() {
        launchOnUi {
            val result = ApiFactory.apiService.getServiceList()
            if (result.status) {
                helpLiveData.value = result.data
            } else {
                setError(result.message)
            }
        }

    }

}
