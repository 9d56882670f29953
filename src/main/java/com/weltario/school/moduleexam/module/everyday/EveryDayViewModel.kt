/*
 * Loads the daily practice list for a date and the studied days for a month, publishing each
 * through its own LiveData. A failed list request goes to setError; a failed month request is
 * dropped.
 */
package com.weltario.school.moduleexam.module.everyday

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseViewModel
import kotlinx.coroutines.Job

class EveryDayViewModel:BaseViewModel() {
    val listLiveData = MutableLiveData<List<EveryDayEntity>>()
    private var job: Job? = null
    val studyByMonthLiveData = MutableLiveData<Map<String,List<Int>>>()
    private var job2:Job? = null

    fun getData(date:String){
        // Cancelling the previous request keeps an older date's response from overwriting the
        // newest one.
        job?.cancel()
        job = launchOnUi {
            val map = ArrayMap<String,String>()
            map["queryDate"] = date
            val result = ApiFactory.examApiService.dailyPractiseList(map)
            if (result.status){
                // Null data becomes an empty list, so the fragment shows no-data.
                listLiveData.value = result.data ?: listOf()
            }else{
                setError(result.message)
            }
        }
    }

    fun getStudyByMonth(yearMonth:String){
        job2?.cancel()
        job2 = launchOnUi {
            val map = ArrayMap<String,String>()
            map["time"] = yearMonth
            val result = ApiFactory.apiService.getDailyLearningByMonth(map)
            if (result.status){
                // Stored under the requested yearMonth so the observer can look it up by key.
                val map = ArrayMap<String, List<Int>>()
                map[yearMonth] = result.data
                studyByMonthLiveData.value = map
            }
        }
    }

    override fun onCleared() {
        job?.cancel()
        job = null
        job2?.cancel()
        job2 = null
        super.onCleared()
    }
}
