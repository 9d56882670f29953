/*
 * Fetches the bought-course list and publishes it as a Result on listLiveEvent, which the fragment
 * observes.
 */
package com.weltario.school.module.mycourse

import androidx.lifecycle.MutableLiveData
import com.weltario.school.module.mycourse.adapter.BoughtCourseItem
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseViewModel
import com.lorvinix.basic.net.model.HttpBaseResult

class MyCourseListViewModel : BaseViewModel() {
    //请求列表
    val listLiveEvent = MutableLiveData<Result<List<BoughtCourseItem>>>()

    /**
     * 获取数据
     */
    fun requestData() {
        launchOnUiTryCatch({
            val response: HttpBaseResult<List<BoughtCourseItem>> =
                ApiFactory.apiService.getMyCourseListNew(mapOf())
            // A reply whose status is false becomes a failure carrying the server message. The
            // observer therefore handles it the same way as an error passed to the second block.
            if (response.status) {
                listLiveEvent.value = Result.success(response.data)
            } else {
                listLiveEvent.value = Result.failure(RuntimeException(response.message))
            }
        }, {
            listLiveEvent.value = Result.failure(it)
        })
    }
}
