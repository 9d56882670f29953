/*
 * Fetches the handout list for one id inside launchOnUi, publishing it through
 * courseHandoutLiveData when status is true and passing the server message to setError otherwise.
 */
package com.weltario.school.module.coursehandout

import androidx.lifecycle.MutableLiveData
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseViewModel

class CourseHandoutViewModel : BaseViewModel() {

    val courseHandoutLiveData = MutableLiveData<List<CourseHandoutEntity>>()

    fun requestData(id: Long) {
        launchOnUi {
            val result = ApiFactory.apiService.hnCourseTextbookList(id)
            if (result.status) {
                courseHandoutLiveData.value = result.data!!
            } else {
                setError(result.message)
            }
        }
    }
}
