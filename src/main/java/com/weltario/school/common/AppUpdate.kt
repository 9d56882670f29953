/*
 * Asks the update service whether a newer build exists and hands its download link, version data
 * and description to the update library, which shows the dialog and downloads the APK. checkUpdate
 * sends the request from a coroutine, then switches to Dispatchers.Main and calls startUpdate only
 * if the activity is still alive. A failed request is logged and ends the check.
 */
package com.weltario.school.common

import android.app.Activity
import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.manager.DownloadManager
import com.google.gson.Gson
import com.weltario.school.R
import com.weltario.school.entity.CheckUpdateEntity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.extensions.formatFileSizeM
import com.lorvinix.basic.extensions.toast
import com.lorvinix.basic.utils.L
import android.util.ArrayMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AppUpdate {

    fun checkUpdate(activity: Activity?, isManual: Boolean) {
        GlobalScope.launch {
            // Only a check the user started announces itself; automatic checks stay quiet.
            if (isManual) {
                toast("正在检测新版本...")
            }
            val params = ArrayMap<String, String>()
            params["_api_key"] = "YOUR_PGYER_API_KEY"
            params["appKey"] = "YOUR_PGYER_APP_KEY"

            val result: CheckUpdateEntity
            try {
                result = ApiFactory.getApiService()
                    .checkUpdate(System.getProperty("app.updateUrl", "https://www.pgyer.com/apiv2/app/check"), params)
                L.d(Gson().toJson(result))
            } catch (e: Exception) {
                L.d(e.message)
                return@launch
            }
            withContext(Dispatchers.Main) {
                // The request can outlast the screen, so a null or finishing activity drops the
                // result instead of opening a dialog on it.
                if (activity != null && !activity.isFinishing) {
                    startUpdate(result, activity, isManual)
                }
            }
        }
    }

    private fun startUpdate(result: CheckUpdateEntity, context: Context, isManual: Boolean) {
        // Builds whose number is a multiple of ten force the upgrade: 30 gives 30 % 10 == 0, so
        // forced; 31 gives 1, so optional.
        val isForced: Boolean = result.data.buildVersionNo % 10 == 0
        val manager = DownloadManager.getInstance(context)
        val configuration = UpdateConfiguration()
            .setEnableLog(true)
            .setJumpInstallPage(true)
            .setDialogButtonColor(ContextCompat.getColor(context, R.color.colorOrange))
            .setDialogButtonTextColor(Color.WHITE)
            .setShowNotification(true)
            .setShowBgdToast(true)
            .setForcedUpgrade(isForced)
        manager
            .setApkName("update.apk")
            .setApkUrl(result.data.downloadURL)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setShowNewerToast(isManual)
            .setConfiguration(configuration)
            .setApkVersionCode(result.data.buildVersionNo)
            .setApkVersionName(result.data.buildVersion)
            .setApkSize(result.data.buildFileSize.formatFileSizeM())
            .setApkDescription(result.data.buildUpdateDescription)
            .download()
    }
}
