/*
 * Loads one day's statistics and one month's study data from the API service, and publishes each
 * result through its own LiveData. Each kind of request keeps its own Job, so a new call cancels
 * only the previous call of the same kind, and onCleared cancels both.
 */
package com.weltario.school.moduleexam.module.everydaystatistics

import android.util.ArrayMap

import androidx.lifecycle.MutableLiveData

import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseViewModel

import kotlinx.coroutines.Job

class EveryDayStatisticsViewModel : BaseViewModel() {

    val dayLiveData = MutableLiveData<EveryDayStatisticsEntity>()
    val studyByMonthLiveData = MutableLiveData<Map<String, List<Int>>>()
    private var job: Job? = null
    private var job2: Job? = null

    override fun onCleared() {
        job?.cancel()
        job2?.cancel()
        job = null
        job2 = null
        super.onCleared()
    }

    fun getData(date: String) {
        // Cancelling before relaunching lets only the latest date's response reach dayLiveData, so
        // a slower, older response cannot overwrite a newer one.
        job?.cancel()
        job = launchOnUi {
            val map = ArrayMap<String, String>()
            map["date"] = date
            val result = ApiFactory.apiService.getStatistics(map)
            if (result.status) {
                dayLiveData.value = result.data
            } else {
                setError(result.message)
            }
        }
    }

    fun getStudyByMonth(yearMonth: String) {
        job2?.cancel()
        job2 = launchOnUi {
            val map = ArrayMap<String, String>()
            map["time"] = yearMonth
            val result = ApiFactory.apiService.getStudyByMonth(map)
            // A failed result posts nothing, and studyByMonthLiveData keeps its last value.
            if (result.status) {
                // The list is keyed by the requested yearMonth so observers can tell which month
                // it belongs to. For an argument m, the map posted is {m → result.data}.
                val lm = ArrayMap<String, List<Int>>()
                lm[yearMonth] = result.data
                studyByMonthLiveData.value = lm
            }
        }
    }
}
