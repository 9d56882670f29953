/*
 * Holds course state as LiveData and fills it from ApiFactory.apiService calls run through
 * BaseViewModel's launch helpers. Creating the view model starts the share link request at once.
 * Collecting and cancelling both report into collectLiveData. Watch-time refusals go to
 * notBuyLiveEvent, while other failed responses show their message as a toast.
 */
package com.weltario.school.module.course

import android.util.ArrayMap
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.weltario.school.module.course.entity.CourseDetailsEntity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseViewModel
import com.lorvinix.basic.base.IViewModelProviderOfActivity
import com.lorvinix.basic.extensions.toast
import com.lorvinix.basic.livedata.SingleLiveEvent

class CourseViewModel : BaseViewModel(), LifecycleObserver, IViewModelProviderOfActivity {
    val courseDetailsLiveData = MutableLiveData<CourseDetailsEntity>()
    val collectLiveData = SingleLiveEvent<Long>()
    val shareUrlLiveData = MutableLiveData<String>()
    val notBuyLiveEvent = SingleLiveEvent<String>()

    /**
     * Runs on construction, so the request starts before any observer attaches; MutableLiveData
     * keeps the last value, so a later observer still receives it.
     */
    init {
        //请求分享链接
        requestShareUrl()
    }

    /**
     * 收藏课程
     */
    fun requestCollect(courseId: Long) {
        launchOnUi {
            val params = ArrayMap<String, String>()
            // The id is sent as a string under seriesId, so 42 becomes "42".
            params["seriesId"] = courseId.toString()
            val response = ApiFactory.apiService.courseCollect(params)
            if (response.status) {
                // Publishes the value the server returns, not courseId itself.
                collectLiveData.value = response.data
            } else {
                toast(response.message)
            }
        }
    }

    /**
     * 取消收藏课程
     */
    fun requestCancelCollect(seriesId: Long) {
        launchOnUi {
            val response = ApiFactory.apiService.cancelCourseCollect(seriesId)
            if (response.status) {
                // 0L marks cancellation in the same event that requestCollect fills, so one
                // observer handles both outcomes.
                collectLiveData.value = 0L
            } else {
                toast(response.message)
            }
        }
    }

    /**
     * 请求分享链接
     */
    private fun requestShareUrl() {
        // Thrown errors go to the empty second lambda and are dropped, leaving shareUrlLiveData
        // without a value.
        launchOnUiTryCatch({
            // Sends no query parameters.
            val map = emptyMap<String, String>()
            val response = ApiFactory.apiService.getWapHostName(map)
            if (response.status) {
                shareUrlLiveData.value = response.data
            } else {
                toast(response.message)
            }
        }, {

        })
    }

    /**
     * 记录学习时间
     */
    fun recordWatchTime(params: Map<String, String>) {
        // A refusal (a lesson the user may not watch) reaches the player page through
        // notBuyLiveEvent; errors are caught by the empty handler.
        launchOnUiTryCatch({
            val response = ApiFactory.apiService.recordWatchTime(params)
            if (!response.status) notBuyLiveEvent.value = response.message
        }, {

        })
    }
}
