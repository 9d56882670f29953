/*
 * Holds the username and password fields and sends the login request. It builds a form map, calls
 * the API inside launchOnUi, and on success stores the user, starts the main screen and posts
 * LoginEvent so open login screens finish.
 */
package com.weltario.school.module.loginbyusername

import android.util.ArrayMap

import androidx.lifecycle.MutableLiveData

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.weltario.school.common.UserAccountManger
import com.weltario.school.entity.event.LoginEvent
import com.weltario.school.module.main.MainActivity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseViewModel
import com.lorvinix.basic.common.RxBus
import com.lorvinix.basic.extensions.longToast

class LoginByUsernameViewModel : BaseViewModel() {
    /**
     * Both fields start as empty strings, and login still maps a null value to an empty string.
     */
    val usernameLiveData = MutableLiveData<String>("")
    val passwordLiveData = MutableLiveData<String>("")

    fun login() {
        val username = usernameLiveData.value
        val password = passwordLiveData.value
        showDialog()
        val map = ArrayMap<String,String>()
        map["username"] = username ?: ""
        map["pass"] = password ?: ""
        // Every login call in these files sends phoneType as the fixed string 2 and deviceNum as
        // the push service device id.
        map["phoneType"] = "2"
        map["deviceNum"] = PushServiceFactory.getCloudPushService().deviceId
        launchOnUi {
            val result = ApiFactory.apiService.userLogin(map)
            // On failure the server message is shown and the form stays open. The dialog is
            // dismissed after either branch.
            if (result.status) {
                UserAccountManger.user = result.data
                MainActivity.start()
                RxBus.defaultInstance.post(LoginEvent())
                "登录成功".longToast()
            } else {
                result.message.longToast()
            }
            dismissDialog()
        }
    }
}
