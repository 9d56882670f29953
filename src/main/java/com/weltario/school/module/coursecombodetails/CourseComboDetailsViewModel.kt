/*
 * Loads a course combo's details, adds or cancels its collection, and fetches the host used for
 * share links as soon as the view model is created. Each request runs in launchOnUi, and results
 * reach observers only through the LiveData fields. Failures are reported in different ways
 * depending on the request.
 */
package com.weltario.school.module.coursecombodetails

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.weltario.school.module.course.entity.CourseDetailsEntity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseViewModel
import com.lorvinix.basic.base.IViewModelProviderOfActivity
import com.lorvinix.basic.extensions.toast
import com.lorvinix.basic.livedata.SingleLiveEvent

/**
 * 课程套餐详情页面viewModel
 *
 * collectLiveData 收藏 值为0表示取消收藏
 * courseDetailsLiveData 套餐详情
 * shareUrlLiveData 分享地址域名
 */
class CourseComboDetailsViewModel : BaseViewModel(), IViewModelProviderOfActivity {

    //收藏
    val collectLiveData = SingleLiveEvent<Long>()

    //课程详情
    val courseDetailsLiveData = MutableLiveData<CourseDetailsEntity>()

    //分享的地址
    val shareUrlLiveData = MutableLiveData<String>()

    init {
        // The share host is fetched once, at construction, independent of any course id.
        requestShareUrl()
    }

    fun getCourseComboDetails(id: Long) {
        launchOnUi {
            val result = ApiFactory.apiService.getCourseComboDetails(id)
            // A failed detail load goes through setError, while the collect calls only toast.
            if (result.status)
                courseDetailsLiveData.value = result.data
            else
                setError(result.message)
        }
    }

    fun requestCollect(courseId: Long) {
        launchOnUi {
            val arrayMap = ArrayMap<String, String>()
            // The course id is sent as a string under the key seriesId.
            arrayMap["seriesId"] = courseId.toString()
            val result = ApiFactory.apiService.courseCollect(arrayMap)
            if (result.status)
                // The server's returned value is forwarded unchanged, while a successful cancel
                // posts 0.
                collectLiveData.value = result.data
            else
                toast(result.message)
        }
    }

    fun requestCancelCollect(seriesId: Long) {
        launchOnUi {
            val result = ApiFactory.apiService.cancelCourseCollect(seriesId)
            if (result.status)
                collectLiveData.value = 0
            else
                toast(result.message)
        }
    }

    private fun requestShareUrl() {
        // Exceptions land in the empty handler, leaving shareUrlLiveData unset.
        launchOnUiTryCatch({
            val result = ApiFactory.apiService.getWapHostName(emptyMap())
            if (result.status)
                shareUrlLiveData.value = result.data
            else
                toast(result.message)
        },{
        })
    }
}
