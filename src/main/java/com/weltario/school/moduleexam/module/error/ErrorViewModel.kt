/*
 * Loads the error book's category tabs and deletes single entries through the exam API service.
 * getExamTab stores the fetched tabs in tabLiveData, which each tab fragment reads by position.
 * delete sends one id and reports success through deleteLiveEvent. Both run inside
 * launchOnUiTryCatch, whose second block handles thrown errors.
 */
package com.weltario.school.moduleexam.module.error

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.weltario.school.moduleexam.entity.ExamTabEntity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseViewModel
import com.lorvinix.basic.base.IViewModelProviderOfActivity
import com.lorvinix.basic.extensions.toast
import com.lorvinix.basic.livedata.SingleLiveEvent

class ErrorViewModel : BaseViewModel(), IViewModelProviderOfActivity {
    val tabLiveData = MutableLiveData<List<ExamTabEntity>>()
    /**
     * Fires with the delete response data only when the server reports success.
     */
    val deleteLiveEvent = SingleLiveEvent<Any>()

    fun getExamTab() {
        launchOnUiTryCatch(
            {
                val result = ApiFactory.examApiService.getExamErrorBookCategoryTree()

                // On a false status, setError reports the server message and tabLiveData is left
                // unchanged, so the previous tabs remain.
                if (result.status) {
                    tabLiveData.value = result.data
                } else {
                    setError(result.message)
                }
            },
            {
                setError(it.message)
            }
        )
    }

    fun delete(id: String) {
        launchOnUiTryCatch(
            {
                val arrayMap: ArrayMap<String, String> = ArrayMap()
                // The server expects the entry id under the key "courseId".
                arrayMap["courseId"] = id

                val result = ApiFactory.examApiService.deleteFromErrorBook(arrayMap)

                if (result.status) {
                    deleteLiveEvent.value = result.data
                } else {
                    // A false status and a thrown error both show the same toast and drop the
                    // server's message.
                    toast("删除失败")
                }
            },
            {
                toast("删除失败")
            }
        )
    }
}
