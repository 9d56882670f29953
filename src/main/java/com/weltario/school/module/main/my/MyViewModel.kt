package com.weltario.school.module.main.my

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.weltario.school.common.UserAccountManger
import com.weltario.school.entity.UserStatistics
import com.weltario.school.net.ApiFactory
import com.weltario.school.room.AppDatabase
import com.lorvinix.basic.base.BaseViewModel

class MyViewModel : BaseViewModel() {

    val mUserStatisticsLiveData = MutableLiveData<UserStatistics>()

    val informNotReadCount = MutableLiveData<Int>()

    /**
     * 我的统计数据
     */
    fun userStatistics() {
        launchOnUi {
            val result = ApiFactory.apiService.userStatistics()
            if (result.status) {
                mUserStatisticsLiveData.value = result.data
            } else {
                setError(result.message)
            }
        }
    }

    /**
     * 未读通知数，取返回对象中的 count
     */
    fun findAllUnreadInformNum() {
        launchOnUi {
            val result = ApiFactory.apiService.findAllUnreadInformNum()
            if (result.status) {
                informNotReadCount.value = result.data.get("count")?.asInt ?: 0
            }
        }
    }

    /**
     * 上传本地保存的离线播放记录，成功后删除本地记录
     */
    fun uploadPlayRecord(array: JsonArray) {
        launchOnUiTryCatch({
            val details = JsonObject()
            details.add("details", array)
            val result = ApiFactory.apiService.recordWatchTime2(details)
            if (result.status) {
                AppDatabase.instance.videoPlayRecordDao().deleteAllByUserId(UserAccountManger.user?.id)
            }
        }, {
            // 上传失败时保留本地记录，下次再传
        })
    }
}
