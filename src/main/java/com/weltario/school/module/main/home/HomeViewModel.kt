/*
 * Backs the home screen: each request method fetches one kind of home data through
 * ApiFactory.apiService and posts it to its own LiveData, while the course list comes through the
 * inherited ListViewModel, which calls requestApi. Construction first restores the last cached
 * banner list from SPUtils, then fires the start-up call and the hot-exam request, so those two
 * run without the screen asking. getBanner writes each fresh banner list back under the same
 * preference key that init reads. QR sign-in relies on requestFaceList having filled
 * faceListLiveData and on faceIndex selecting an entry in it.
 */
package com.weltario.school.module.main.home

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.weltario.school.common.UserAccountManger
import com.weltario.school.entity.AppConfigEntity
import com.weltario.school.entity.BannerEntity
import com.weltario.school.entity.CourseItemEntity
import com.weltario.school.entity.FaceNoticeEntity
import com.weltario.school.entity.HotExamItemEntity
import com.weltario.school.entity.NewsEntity
import com.weltario.school.entity.StudyAndExamTotalStatisticsEntity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.IViewModelProviderOfActivity
import com.lorvinix.basic.baselist.ListViewModel
import com.lorvinix.basic.livedata.SingleLiveEvent
import com.lorvinix.basic.net.model.HttpBaseResult
import com.lorvinix.basic.net.model.HttpListResult
import com.lorvinix.basic.net.model.toResponse
import com.lorvinix.basic.utils.SPUtils

class HomeViewModel : ListViewModel<CourseItemEntity>(), IViewModelProviderOfActivity {

    /**
     * Set by requestFaceList only when the response status is true; qrCodeSignIn reads the entry
     * at faceIndex from it.
     */
    val faceListLiveData = MutableLiveData<List<FaceNoticeEntity>>()

    /**
     * One-shot outcome of qrCodeSignIn: success with a fixed text, or failure carrying the server
     * message or the caught error.
     */
    val qrcodeLiveEvent = SingleLiveEvent<Result<String>>()

    val bannerLiveData = MutableLiveData<List<BannerEntity>>()

    val hotExamLiveData = MutableLiveData<List<HotExamItemEntity>>()

    val statisticsLiveData = MutableLiveData<StudyAndExamTotalStatisticsEntity>()

    val newsLiveData = MutableLiveData<List<NewsEntity>>()

    val logoLiveData = MutableLiveData<AppConfigEntity>()

    //二维码对应的faceId索引
    var faceIndex: Int = 0

    init {
        //加载上一次缓存的轮播广告
        val json = SPUtils.getString("list_${BannerEntity::class.java.simpleName}")
        // An empty string or JSON that fails to parse both give null, so a bad cache leaves
        // bannerLiveData unset instead of failing construction.
        val list = if (json.isEmpty()) null else try {
            Gson().fromJson<List<BannerEntity>>(json, object : TypeToken<List<BannerEntity>>() {
            }.type)
        } catch (e: Exception) {
            null
        }
        // An empty cached list is skipped too, leaving the LiveData without a value until
        // getBanner answers.
        if (!list.isNullOrEmpty()) {
            bannerLiveData.value = list
        }
        appStartUp()
        requestHotExam()
    }

    fun getBanner() {
        launchOnUi {
            val list = ApiFactory.apiService.getAdvertisement().toResponse()
            // Posted before caching, so a null result clears the shown banners but keeps the
            // previous cache in preferences.
            bannerLiveData.value = list
            list?.let {
                val json = Gson().toJson(it)
                SPUtils.putString("list_${BannerEntity::class.java.simpleName}", json)
            }
        }
    }

    fun getStatisticsTotal() {
        launchOnUi {
            statisticsLiveData.value = ApiFactory.apiService.getStatisticsTotal().toResponse()
        }
    }

    fun getNews() {
        launchOnUi {
            val list = ApiFactory.apiService.getHotNewsList().toResponse<HttpListResult<NewsEntity>>()
            newsLiveData.value = list.rows
        }
    }

    fun getLogo() {
        launchOnUiTryCatch({
            val data = ApiFactory.apiService.getAppConfig().toResponse()
            // Copies the logo URL into the stored user, when one exists, and saves it before
            // observers are notified.
            UserAccountManger.getUser()?.apply {
                channelLogo = data.logoUrl
            }
            UserAccountManger.saveUserInfo()
            logoLiveData.value = data
        }, {

        })
    }

    /**
     * 请求拍照信息列表
     */
    fun requestFaceList() {
        launchOnUiTryCatch({
            val result = ApiFactory.apiService.getApiFaceList()
            // A false status drops the response; the previously posted list stays.
            if (result.status) {
                faceListLiveData.value = result.data
            }
        }, {})
    }

    fun requestHotExam() {
        launchOnUiTryCatch({
            val result = ApiFactory.apiService.getHotExamList()
            if (result.status) {
                hotExamLiveData.value = result.data
            }
        }, {})
    }

    /**
     * 调用启动接口
     */
    private fun appStartUp() {
        launchOnUiTryCatch({
            ApiFactory.apiService.appStartUp(emptyMap())
        }, {

        })
    }

    /**
     * 二维码签到
     */
    fun qrCodeSignIn(url: String) {
        showDialog()
        launchOnUiTryCatch({
            val map = ArrayMap<String, String?>().apply {
                // Null while no face list has loaded; otherwise the faceId of the entry at
                // faceIndex is sent as the id.
                put("id", faceListLiveData.value?.get(faceIndex)?.faceId)
                put("appToken", UserAccountManger.getUser()?.appToken)
                put("token", UserAccountManger.getUser()?.token)
                put("deviceNum", PushServiceFactory.getCloudPushService().deviceId)
            }
            val result = ApiFactory.apiService.qrCodeSignIn(url, map as Map<String, String>)
            // Both branches close the dialog opened above, as the error handler does too.
            if (result.status) {
                qrcodeLiveEvent.value = Result.success("成功")
            } else {
                qrcodeLiveEvent.value = Result.failure(RuntimeException(result.message))
            }
            dismissDialog()
        }, {
            qrcodeLiveEvent.value = Result.failure(it)
            dismissDialog()
        })
    }

    /**
     * Called by the ListViewModel base with whatever params it passes; forwards them unchanged to
     * the course list endpoint.
     */
    override suspend fun requestApi(params: Map<String, String>):HttpBaseResult<HttpListResult<CourseItemEntity>> =ApiFactory.apiService.getCourseList(params)
}
