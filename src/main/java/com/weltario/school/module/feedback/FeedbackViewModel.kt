/*
 * Network side of the feedback form. generatePostPolicy fetches an upload policy into
 * ossPolicyLiveData. uploadFiles compresses each image, uploads it with that policy and publishes
 * the URLs in imagesLiveData, and submit posts the final JSON. uploadFiles must run only after the
 * policy is set, because uploadFile reads it with a non-null assertion.
 */
package com.weltario.school.module.feedback

import android.net.Uri
import android.util.ArrayMap

import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.weltario.school.entity.OSSPolicyEntity
import com.weltario.school.net.ApiFactory
import com.luck.picture.lib.entity.LocalMedia
import com.lorvinix.basic.base.BaseViewModel
import com.lorvinix.basic.extensions.compressImage
import com.lorvinix.basic.extensions.getFilePath
import com.lorvinix.basic.extensions.longToast
import com.lorvinix.basic.livedata.SingleLiveEvent
import com.lorvinix.basic.utils.L

import java.io.File
import java.util.UUID

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class FeedbackViewModel : BaseViewModel() {

    val ossPolicyLiveData = SingleLiveEvent<OSSPolicyEntity>()
    val imagesLiveData = MutableLiveData<JsonArray?>()
    fun submit(json: JsonObject) {
        showDialog()
        launchOnUiTryCatch({
            val result = ApiFactory.apiService.addSuggestion(json)
            // On success the dialog is closed and the hosting activity is finished. On failure the
            // server message is shown and the form stays open.
            if (result.status) {
                dismissDialog()
                finishActivity()
                longToast("提交反馈成功")
            } else {
                dismissDialog()
                longToast(result.message)
            }
        }, {
            longToast(it.message)
            dismissDialog()
        })
    }

    fun generatePostPolicy() {
        showDialog()
        launchOnUi {//阿里云上传Policy获取
            val map: MutableMap<String, String> = ArrayMap()
            map["ossType"] = "hnInfo"
            val result = ApiFactory.apiService.generatePostPolicy(map)//获取阿里云OSS的context
            if (result.status) {
                ossPolicyLiveData.value = result.data
            } else {
                setError(result.message)
            }
        }
    }

    fun uploadFiles(list: List<LocalMedia>) {
        showDialog()
        val array = JsonArray()
        launchOnUi {
            for (localMedia in list) {
                val uri = Uri.parse(localMedia.path)
                // Images whose path cannot be resolved, or whose compression yields null, are
                // skipped without notice. The URL array can then be shorter than the selection, or
                // even empty.
                val path = uri.getFilePath() ?: continue
                val file = compressImage(File(path)) ?: continue
                val uploadUrl = uploadFile(file, ossPolicyLiveData.value!!)
                if (uploadUrl != null) {
                    array.add(uploadUrl)
                    L.d(uploadUrl)
                } else {
                    dismissDialog()
                    longToast("上传图上失败")
                    return@launchOnUi
                }
            }
            L.d("所有图片上传成功")
            imagesLiveData.value = array
        }
    }

    private suspend fun uploadFile(file: File, policy: OSSPolicyEntity): String? {
        // Each file gets a new object name made of the policy prefix P, a random UUID and .png.
        // The returned URL joins host H and that name as H/P<uuid>.png.
        val key = "${policy.key}" + UUID.randomUUID() + ".png"
        val mimeType = "multipart/form-data".toMediaType()
        val ossAccessKeyId = policy.accessKeyId.toRequestBody(mimeType)
        val policyBody = policy.policy.toRequestBody(mimeType)
        val signatureBody = policy.signature.toRequestBody(mimeType)
        val successActionStatusBody = policy.uuid.toRequestBody(mimeType)
        val keyBody = key.toRequestBody(mimeType)
        val bodyFile = file.asRequestBody(mimeType)
        val fileBody = MultipartBody.Part.createFormData("file", file.name, bodyFile)
        // A non-2xx response or any thrown exception becomes null, which uploadFiles treats as a
        // failed upload.
        try {
            val result =
                ApiFactory.apiService.uploadFile2(policy.host, ossAccessKeyId, policyBody, signatureBody, keyBody, successActionStatusBody, fileBody)
            return if (result.isSuccessful) {
                "${policy.host}/$key"
            } else null
        } catch (e: Exception) {
            return null
        }
    }
}
