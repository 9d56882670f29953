/*
 * Loads the user's marked curriculum tree as exam tabs and cancels a bookmarked course by id,
 * exposing both results through LiveData. getExamTab publishes tabs only when their flattened text
 * differs from what is already held. delete sends the course id and posts the server data as a
 * one-off event, or shows a toast when the call fails.
 */
package com.weltario.school.moduleexam.module.collection

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.weltario.school.moduleexam.entity.ExamTabEntity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseViewModel
import com.lorvinix.basic.base.IViewModelProviderOfActivity
import com.lorvinix.basic.extensions.toast
import com.lorvinix.basic.livedata.SingleLiveEvent
import com.lorvinix.basic.utils.L

class CollectionViewModel : BaseViewModel(), IViewModelProviderOfActivity {

    /**
     * Holds the last published tabs; it stays null until the first successful load, so the first
     * comparison in getExamTab always differs and publishes.
     */
    val tabLiveData = MutableLiveData<List<ExamTabEntity>>()
    val deleteLiveEvent = SingleLiveEvent<Any>()


    fun getExamTab() {
        launchOnUiTryCatch({
            val response = ApiFactory.getExamApiService().getUserMarkCurriculumTree()
            if (response.status) {
                // Only publish the tabs when their names or course counts changed
                val old = tabLiveData.value?.joinToString() {
                    it.name + it.courseList.joinToString { child ->
                        child.name + child.count.toString()
                    }
                }
                val new = response.data.joinToString() {
                    it.name + it.courseList.joinToString { child ->
                        child.name + child.count.toString()
                    }
                }
                L.d(old == new)
                if (old != new) {
                    tabLiveData.value = response.data
                }
            } else {
                // A server-side failure goes to setError just like the exception branch, and
                // tabLiveData keeps its old value.
                setError(response.message)
            }
        }, { e ->
            setError(e.message)
        })
    }


    /**
     * 加入收藏 -> 取消收藏
     *
     */
    fun delete(id: String) {
        launchOnUiTryCatch({
            val map = ArrayMap<String, String>()
            // The cancel request carries the id under the courseId key.
            map["courseId"] = id
            val response = ApiFactory.getExamApiService().markBookCancel(map)
            if (response.status) {
                // Sent as a single event rather than as held state.
                deleteLiveEvent.value = response.data
            } else {
                toast("删除失败")
            }
        }, {
            toast("删除失败")
        })
    }
}
