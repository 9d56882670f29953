/*
 * Sends the password change to the server inside launchOnUi, with a progress dialog shown from the
 * call until the response arrives. On success it shows a toast and closes the activity; otherwise
 * it shows the server's message.
 */
package com.weltario.school.module.changepassword

import android.util.ArrayMap

import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseViewModel
import com.lorvinix.basic.extensions.longToast

/**
 * @Package:        com.weltario.school.module.changepassword
 * @ClassName:      ChangePasswordViewModel
 */
class ChangePasswordViewModel : BaseViewModel() {

    fun resetPassword(old: String, new: String) {
        showDialog()
        launchOnUi {
            val params = ArrayMap<String, String>()
            params["oldPassword"] = old
            params["newPassword"] = new
            val response = ApiFactory.apiService.resetUserWXPassword(params)
            // The dialog is dismissed before either outcome is shown, so the toast is not hidden
            // behind it.
            dismissDialog()
            if (response.status) {
                longToast("密码修改成功")
                finishActivity()
            } else {
                longToast(response.message)
            }
        }
    }
}
