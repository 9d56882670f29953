/*
 * Saves user profile changes to the server and mirrors them into the cached account in
 * UserAccountManger. Each successful save updates the cached user and persists it. It then pushes
 * the response data into userInfoLiveEvent and posts a UserInfoUpdateEvent on RxBus. A new avatar
 * takes a chain of calls: generatePostPolicy fetches an upload policy, uploadFile posts the image
 * to the policy host, and on success the key/value saveUserInfo stores the resulting URL. Server
 * failures are passed to setError.
 */
package com.weltario.school.module.personalinfo

import android.util.ArrayMap

import com.weltario.school.common.UserAccountManger
import com.weltario.school.entity.OSSPolicyEntity
import com.weltario.school.entity.event.UserInfoUpdateEvent
import com.weltario.school.net.ApiFactory
import com.weltario.school.wxapi.WXUserInfoEntity
import com.lorvinix.basic.base.BaseViewModel
import com.lorvinix.basic.extensions.toast
import com.lorvinix.basic.livedata.SingleLiveEvent
import com.lorvinix.basic.common.RxBus
import com.lorvinix.basic.utils.L

import java.io.File
import java.util.UUID

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PersonalInfoViewModel : BaseViewModel() {

    /**
     * Receives result.data after every successful save, from either saveUserInfo overload.
     */
    private val userInfoLiveEvent = SingleLiveEvent<Any?>()

    fun getUserInfoLiveEvent(): SingleLiveEvent<Any?> {
        return userInfoLiveEvent
    }

    /**
     * Sends the four WeChat profile fields and copies the same four into the cached user only
     * after the server reports status true. If no user is cached, the copy is skipped, but saving,
     * the event and the toast still happen.
     */
    fun saveUserInfo(entity: WXUserInfoEntity) {

        showDialog()
        launchOnUi {

            val params = ArrayMap<String, String>()
            params["avatarUrl"] = entity.headimgurl
            params["gender"] = entity.sex.toString()
            params["nickName"] = entity.nickname
            params["wxOpenId"] = entity.openid

            val result = ApiFactory.apiService.saveUserInfo(params)
            if (result.status) {
                UserAccountManger.user?.apply {

                    avatarUrl = entity.headimgurl
                    gender = entity.sex
                    nickName = entity.nickname
                    openid = entity.openid
                }
                UserAccountManger.saveUserInfo()
                userInfoLiveEvent.value = result.data

                RxBus.getDefaultInstance().post(UserInfoUpdateEvent())
                toast("用户信息更新成功")
                dismissDialog()
            } else setError(result.message)
        }
    }

    /**
     * Saves one field. The default map is new on each call, but a caller may pass a map with extra
     * fields to send together. The key is written into that map, replacing any existing value for
     * it.
     */
    fun saveUserInfo(
        key: String,
        value: String,
        params: ArrayMap<String, String> = ArrayMap()
    ) {

        showDialog()
        launchOnUi {

            params[key] = value
            val result = ApiFactory.apiService.saveUserInfo(params)
            if (result.status) {

                // Only these keys are mirrored into the cached user. Any other key is still sent
                // to the server but not cached locally. The "gender" value is parsed with toInt,
                // so non-numeric text throws here.
                when (key) {
                    "avatarUrl" -> UserAccountManger.user?.avatarUrl = value
                    "realName" -> UserAccountManger.user?.realName = value
                    "companyName" -> UserAccountManger.user?.companyName = value
                    "gender" -> UserAccountManger.user?.gender = value.toInt()
                    "companyIndustry" -> UserAccountManger.user?.companyIndustry = value
                    "companyNature" -> UserAccountManger.user?.companyNature = value
                    "birthday" -> UserAccountManger.user?.birthday = value
                    "userEmail" -> UserAccountManger.user?.userEmail = value
                    "nickName" -> UserAccountManger.user?.nickName = value
                    "companyScale" -> UserAccountManger.user?.companyScale = value
                    "language" -> UserAccountManger.user?.language = value
                }

                UserAccountManger.saveUserInfo()
                userInfoLiveEvent.value = result.data

                RxBus.getDefaultInstance().post(UserInfoUpdateEvent())
                dismissDialog()
                toast("用户信息更新成功")

            } else setError(result.message)
        }
    }

    /**
     * The dialog shown here is not dismissed on success. It stays open through uploadFile and is
     * closed in that upload's callback.
     */
    fun generatePostPolicy(file: File) {

        showDialog()
        launchOnUi {

            val params = ArrayMap<String, String>()
            params["ossType"] = "hnInfo"
            val result = ApiFactory.apiService.generatePostPolicy(params)
            if (result.status) uploadFile(file, result.data)
            else setError(result.message)
        }
    }

    private fun uploadFile(file: File, policy: OSSPolicyEntity) {

        // Builds a unique object name from the policy prefix, for example prefix "avatar/" gives
        // "avatar/<random uuid>.png". The same key later forms the saved avatar URL.
        val key = policy.key + UUID.randomUUID() + ".png"

        val type = "multipart/form-data".toMediaType()

        // Each policy value becomes its own form field, sent alongside the file part named "file".
        val accessKeyId = policy.accessKeyId.toRequestBody(type)
        val policyBody = policy.policy.toRequestBody(type)
        val signature = policy.signature.toRequestBody(type)
        val uuid = policy.uuid.toRequestBody(type)
        val keyBody = key.toRequestBody(type)
        val requestFile = file.asRequestBody(type)
        val multipartBody = MultipartBody.Part.createFormData("file", file.name, requestFile)

        ApiFactory.apiService.uploadFile(
            policy.host,
            accessKeyId,
            policyBody,
            signature,
            keyBody,
            uuid,
            multipartBody
        ).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                L.d(response.toString())
                if (response.isSuccessful) saveUserInfo("avatarUrl", policy.host + "/" + key)
                else toast("图片上传失败")
                dismissDialog()
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Called on network or request errors, not on HTTP error codes. It shows the
                // exception message, or an empty string when there is none.
                toast(t.message ?: "")
                dismissDialog()
            }
        })
    }
}
