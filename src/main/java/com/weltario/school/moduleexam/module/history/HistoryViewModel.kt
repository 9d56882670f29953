/*
 * Loads the exam history category tree for the history screens. getExamTab runs the request inside
 * launchOnUiTryCatch. A successful result is assigned to tabLiveData, while a false status or a
 * thrown exception passes its message to setError.
 */
package com.weltario.school.moduleexam.module.history

import androidx.lifecycle.MutableLiveData

import com.weltario.school.moduleexam.entity.ExamTabEntity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseViewModel
import com.lorvinix.basic.base.IViewModelProviderOfActivity

class HistoryViewModel : BaseViewModel(), IViewModelProviderOfActivity {

    val tabLiveData = MutableLiveData<List<ExamTabEntity>>()

    fun getExamTab() {
        launchOnUiTryCatch({
            val result = ApiFactory.examApiService.getExamHistoryCategoryTree()
            if (result.status) {
                tabLiveData.value = result.data
            } else {
                setError(result.message)
            }
        }, { setError(it.message) })
    }

}
