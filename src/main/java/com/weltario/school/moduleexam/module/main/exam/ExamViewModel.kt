/*
 * Keeps the exam tab list in LiveData, filled first from a JSON cache in SPUtils and then
 * refreshed from the network. The cached value is set when the view model is built, so observers
 * get data before getExamTab finishes. getExamTab replaces and re-caches the list only when the
 * tab and course names differ. A failed status or a thrown exception goes to setError.
 */
package com.weltario.school.moduleexam.module.main.exam

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.weltario.school.moduleexam.entity.ExamTabEntity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseViewModel
import com.lorvinix.basic.utils.SPUtils

class ExamViewModel : BaseViewModel() {
    private val mSPKey = this::class.java.simpleName

    val tabLiveData: MutableLiveData<List<ExamTabEntity>> = MutableLiveData<List<ExamTabEntity>>().apply {
        // This key is built the same way as the key written in getExamTab, so the two refer to one
        // cache.
        val entityListJson = SPUtils.getString("list_" + ExamTabEntity::class.java.simpleName)
        var entityList = listOf<ExamTabEntity>()
        // An empty string means nothing is cached, so parsing is skipped and the list stays empty.
        if (entityListJson.isNotEmpty()) {
            entityList = try {
                // 这里使用Gson处理，用TypeToken保留List的泛型类型
                Gson().fromJson(entityListJson, object : TypeToken<List<ExamTabEntity>>() {}.type)
            } catch (e: Exception) {
                listOf()
            }
        }
        value = entityList
    }

    fun getExamTab() {
        launchOnUiTryCatch(
            {
                ApiFactory.examApiService.getCurriculumAll().run {
                    if (status) {
                        // Only names are compared. A tab "A" with courses "x" and "y" becomes "Ax,
                        // y", so changes to other fields never trigger an update.
                        if (tabLiveData.value?.joinToString { it.name + it.courseList.joinToString { child -> child.name } }
                            != data.joinToString {
                                it.name + it.courseList.joinToString { child -> child.name }
                            }
                        ) {
                            // 数据有变化
                            tabLiveData.value = data
                            SPUtils.putObject("list_" + ExamTabEntity::class.java.simpleName, data)
                        }
                    } else {
                        // The server answered without success, so its message is reported.
                        this@ExamViewModel.setError(message)
                    }
                }
            },
            {
                this@ExamViewModel.setError(it.message)
            }
        )
    }
}
