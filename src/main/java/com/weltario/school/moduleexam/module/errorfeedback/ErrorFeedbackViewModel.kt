/*
 * Handles the network side of the feedback flow: it fetches an OSS post policy, uploads each
 * picked image with that policy, and posts the final JSON. ossPolicyLiveData is a single event and
 * imagesLiveData holds a URL array; both carry results back to the fragment, which chains policy,
 * then uploads, then submit. uploadFiles needs a policy to have been posted already, because it
 * reads ossPolicyLiveData.value. A dialog is shown at each step.
 */
package com.weltario.school.moduleexam.module.errorfeedback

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

class ErrorFeedbackViewModel : BaseViewModel() {
    val ossPolicyLiveData = SingleLiveEvent<OSSPolicyEntity>()
    val imagesLiveData = MutableLiveData<JsonArray>()


    /**
     * On success the dialog closes, the activity finishes and a toast confirms the submission. On
     * a false status or a thrown error, the dialog closes and the message is toasted.
     */
    fun submit(json: JsonObject) {
        showDialog()
        launchOnUiTryCatch({
            val result = ApiFactory.examApiService.addErrorTitle(json)
            if (result.status) {
                dismissDialog()
                finishActivity()
                longToast("提交成功")
            } else {
                dismissDialog()
                longToast(result.message)
            }
        }, {
            longToast(it.message)
            dismissDialog()
        })
    }


    /**
     * On success the dialog is left open for the upload step that the observer starts next. On a
     * false status the message is passed to setError.
     */
    fun generatePostPolicy() {
        showDialog()
        launchOnUi {
            val map = ArrayMap<String, String>()
            map["ossType"] = "hnInfo"
            val result = ApiFactory.apiService.generatePostPolicy(map)
            if (result.status) {
                ossPolicyLiveData.value = result.data
            } else {
                setError(result.message)
            }
        }
    }


    /**
     * Images upload one at a time in list order. An image whose path or compressed file comes back
     * null is skipped, so the array can be shorter than the list or even empty. The first failed
     * upload ends the loop and leaves imagesLiveData unchanged, so no submit follows.
     */
    fun uploadFiles(list: List<LocalMedia>) {
        showDialog()
        val array = JsonArray()
        launchOnUi {
            for (item in list) {
                val path = Uri.parse(item.path).getFilePath() ?: continue
                val compressImage = File(path).compressImage() ?: continue
                // The !! requires a policy to have been posted before this runs.
                val result = uploadFile(compressImage, ossPolicyLiveData.value!!)
                if (result != null) {
                    array.add(result)
                    L.d(result)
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


    // Posts the file to the OSS host with the form policy; returns its URL, or null on failure
    private suspend fun uploadFile(
        file: File,
        ossPolicyEntity: OSSPolicyEntity
    ): String? {
        // The object key is the policy's key prefix plus a random UUID and ".png". For example, a
        // prefix of "a/" gives "a/<uuid>.png", and the returned URL is the host, then "/", then
        // that key.
        val key = ossPolicyEntity.key + UUID.randomUUID() + ".png"
        val mediaType = "multipart/form-data".toMediaType()
        val accessKeyIdBody = ossPolicyEntity.accessKeyId.toRequestBody(mediaType)
        val policyBody = ossPolicyEntity.policy.toRequestBody(mediaType)
        val signatureBody = ossPolicyEntity.signature.toRequestBody(mediaType)
        val uuidBody = ossPolicyEntity.uuid.toRequestBody(mediaType)
        val keyBody = key.toRequestBody(mediaType)
        val fileBody = file.asRequestBody(mediaType)
        val multipartBody = MultipartBody.Part.createFormData("file", file.name, fileBody)

        // Any exception from the call is turned into null, which uploadFiles treats as a failed
        // upload.
        try {
            val response = ApiFactory.apiService.uploadFile2(
                ossPolicyEntity.host,
                accessKeyIdBody, policyBody, signatureBody, keyBody, uuidBody,
                multipartBody
            )

            return try {
                if (response.isSuccessful) {
                    ossPolicyEntity.host + "/" + key
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }

        } catch (e: Exception) {
            return null
        }
    }
}
