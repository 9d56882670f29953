/*
 * Reads the label and version name of the application held by Utils.
 */
package com.lorvinix.basic.utils

/**
 * Name and version of the running app.
 */
object AppUtils {

    val appName: String
        /**
         * JvmName keeps this getter from clashing with the getAppName function below.
         */
        @JvmName("appName") get() = getAppName()

    fun getAppName(): String {
        val app = Utils.getApp()
        return app.applicationInfo.loadLabel(app.packageManager).toString()
    }

    fun getAppVersionName(): String {
        val app = Utils.getApp()
        return try {
            // A failed lookup or a null versionName gives "".
            app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
