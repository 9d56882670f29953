/*
 * Loads a playback schedule's details, comment list and question list from the API service, and
 * publishes each result through its own LiveData for views to observe. It also sends watch-time
 * records. Each list request sends only scheduleId, so that field must be assigned before any
 * loader is called. Every loader writes the response data when status is true. It writes null when
 * status is false or the call throws, so observers get null for every failure and a list, possibly
 * empty, otherwise.
 */
package com.weltario.school.module.livebackplay

import android.util.ArrayMap

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData

import com.weltario.school.entity.LiveBackDetailsEntity
import com.weltario.school.entity.LiveBackPlayItemEntity
import com.weltario.school.entity.LiveDiscussItemEntity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseViewModel
import com.lorvinix.basic.base.IViewModelProviderOfActivity

class LiveBackPlayViewModel : BaseViewModel(), LifecycleObserver, IViewModelProviderOfActivity {

    /**
     * This is the shared key for all three loaders; later changes only affect requests made after
     * them.
     */
    var scheduleId: String = ""

    val playbackLiveData = MutableLiveData<LiveBackDetailsEntity?>()
    /**
     * Fire-and-forget: the response is ignored and the empty failure block swallows any exception,
     * so callers never learn whether the record was saved.
     */
    fun recordWatchTime(params: MutableMap<String, String>) {
        launchOnUiTryCatch(
            {
                ApiFactory.apiService.savePlaybackHistory(params)
            }, {
            }
        )
    }

    fun playbackList() {
        val params = ArrayMap<String, String>()
        params["scheduleId"] = scheduleId
        launchOnUiTryCatch(
            {
                val result = ApiFactory.apiService.playbackList(params)
                // A false status is handled like a thrown exception, so observers cannot tell a
                // server-side refusal from a network error.
                if (result.status) {
                    playbackLiveData.value = result.data
                } else {
                    playbackLiveData.value = null
                }
            }, {
                playbackLiveData.value = null
            }
        )
    }

    val discussLiveData = MutableLiveData<List<LiveDiscussItemEntity>?>()

    fun discussList() {
        val params = ArrayMap<String, String>()
        params["scheduleId"] = scheduleId
        launchOnUiTryCatch(
            {
                val result = ApiFactory.apiService.commentList(params)
                if (result.status) {
                    discussLiveData.value = result.data
                } else {
                    discussLiveData.value = null
                }
            }, { discussLiveData.value = null }
        )
    }

    val questionLiveData = MutableLiveData<List<LiveDiscussItemEntity>?>()

    fun questionList() {
        val params = ArrayMap<String, String>()
        params["scheduleId"] = scheduleId
        launchOnUiTryCatch(
            {
                val result = ApiFactory.apiService.questionList(params)
                if (result.status) {
                    questionLiveData.value = result.data
                } else {
                    questionLiveData.value = null
                }
            }, { questionLiveData.value = null }
        )
    }

    /**
     * Non-nullable and not written by any method in this class, unlike the three nullable result
     * holders above.
     */
    val needPlayLiveData = MutableLiveData<LiveBackPlayItemEntity>()
}
