/*
 * Fetches the supplier handout list and download URLs through the API service and publishes the
 * results in LiveData that the fragment observes. A failed list request goes to setError, and a
 * failed URL request shows a toast.
 */
package com.weltario.school.module.coursehandoutsupplier

import androidx.lifecycle.MutableLiveData
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseViewModel
import com.lorvinix.basic.extensions.toast

class CourseHandoutSupplierViewModel : BaseViewModel() {

    val courseHandoutLiveData = MutableLiveData<List<CourseHandoutSupplierEntity>>()

    fun requestData(id: Long) {
        launchOnUi {
            ApiFactory.getApiService().getSupplierItems(id).also {
                if (it.status) {
                    courseHandoutLiveData.value = it.data
                } else {
                    setError(it.message)
                }
            }
        }
    }

    val downloadLiveData = MutableLiveData<CourseHandoutSupplierEntity>()

    fun getDownloadUrl(item: CourseHandoutSupplierEntity) {
        launchOnUi {
            showDialog()
            ApiFactory.getApiService().getSupplierDownloadTextbook(item.supplierLessonId).also {
                if (it.status) {
                    // The URL is stored on the entity itself, so the next tap on that row
                    // downloads directly instead of asking again.
                    item.loadUrl = it.data
                    downloadLiveData.value = item
                } else {
                    toast(it.message)
                }
            }
            dismissDialog()
        }
    }
}
