/*
 * Fetches question information for one course id on the UI coroutine scope. On success it
 * publishes the entity to dataLiveData, and on failure it passes the server message to setError.
 */
package com.weltario.school.moduleexam.module.mockexam

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.weltario.school.moduleexam.entity.MockInfoEntity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseViewModel

class MockExamViewModel : BaseViewModel() {

    val dataLiveData = MutableLiveData<MockInfoEntity>()

    fun getData(id: String) {
        launchOnUi {
            val params = ArrayMap<String, String>()
            params["courseId"] = id
            val result = ApiFactory.examApiService.getQuestionsInfo(params)
            // Only a true status publishes data. Otherwise dataLiveData keeps its previous value.
            if (result.status) {
                dataLiveData.value = result.data
            } else {
                setError(result.message)
            }
        }
    }
}
