/*
 * Holds preference keys, intent argument keys, the API base URL and app-specific download
 * directories.
 */
package com.weltario.school.common

import android.os.Environment
import com.lorvinix.basic.utils.L
import com.lorvinix.basic.utils.Utils
import java.io.File

/**
 * 常量类
 */
object Const {
    const val SP_USER_INFO = "sp_user_info"
    const val SP_IS_SHOW_USER_AGREEMENT = "isShowUserAgreement"
    const val SP_IS_SHOW_HOME_GUIDE = "sp_is_show_home_guide"
    const val SP_IS_SHOW_EXAM_GUIDE = "sp_is_show_exam_guide"
    const val BASE_URL = "https://school-api.example/"
    const val ARG_NO = "arg_no"
    const val ARG_ID = "arg_id"
    const val ARG_CODE = "arg_code"
    const val ARG_TOKEN = "arg_token"
    const val ARG_TITLE = "arg_title"
    const val ARG_TYPE = "arg_type"
    const val ARG_VALUE = "arg_value"
    const val ARG_STATUS = "arg_status"
    const val ARG_EXAM_ID = "arg_exam_id"
    const val ARG_BOOL = "arg_bool"
    const val ARG_INDEX = "arg_index"
    const val ARG_MOBILE = "arg_mobile"
    const val ARG_DATA = "arg_data"
    const val ARG_PID = "arg_pid"

    /**
     * 测试API路径以及FILEDIR
     */
    fun testDir() {
        // Only logs the app's internal and external storage paths; it changes nothing.
        L.d(Utils.app.filesDir)
        L.d(Utils.app.cacheDir)
        L.d(Utils.app.getExternalFilesDir(Environment.DIRECTORY_DCIM))
        L.d(Utils.app.getExternalFilesDirs(Environment.DIRECTORY_DCIM))
        L.d(Utils.app.externalCacheDir)
    }

    /**
     * Non-const vals are evaluated when Const is first loaded, so Utils.app must already be set by
     * then. getExternalFilesDir returns null when shared storage is unavailable.
     */
    val HANDOUT_DOWNLOAD_DIR: File? = Utils.app.getExternalFilesDir("handout_2021")

    /**
     * Uses the same directory lookup, kept as a path string with an empty fallback instead of
     * null.
     */
    val ALIYUN_DOWNLOAD_DIR: String = Utils.app.getExternalFilesDir("aliyun_video_2021")?.absolutePath ?: ""

}
