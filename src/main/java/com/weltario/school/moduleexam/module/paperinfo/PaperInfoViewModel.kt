/*
 * Loads one paper's details inside launchOnUi, then either publishes them to paperInfoLiveData or
 * hands the server's message to setError.
 */
package com.weltario.school.moduleexam.module.paperinfo

import android.util.ArrayMap

import androidx.lifecycle.MutableLiveData

import com.weltario.school.moduleexam.entity.PaperInfoEntity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseViewModel

class PaperInfoViewModel : BaseViewModel() {
    val paperInfoLiveData = MutableLiveData<PaperInfoEntity>()
    fun getData(id: String) {
        launchOnUi {
            val param = ArrayMap<String, String>()
            param["paperId"] = id
            // 获取试卷详情
            val result = ApiFactory.examApiService.findPaperDesc(param)
            // A false status never updates the LiveData, so observers keep whatever value they
            // last received.
            when {
                result.status ->
                    paperInfoLiveData.value = result.data
                else ->
                    setError(result.message)
            }
        }
    }
}
