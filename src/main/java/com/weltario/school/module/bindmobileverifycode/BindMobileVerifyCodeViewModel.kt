/*
 * Drives the verify-code screen. sendSms requests a new code and restarts the countdown, and
 * register posts the WeChat profile with the typed code to log in. A single countdown subscription
 * feeds countLiveEvent until the ViewModel is cleared.
 */
package com.weltario.school.module.bindmobileverifycode

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.weltario.school.common.UserAccountManger
import com.weltario.school.entity.event.LoginEvent
import com.weltario.school.module.main.MainActivity
import com.weltario.school.net.ApiFactory
import com.weltario.school.wxapi.WXUserInfoEntity
import com.lorvinix.basic.base.BaseViewModel
import com.lorvinix.basic.common.RxBus
import com.lorvinix.basic.common.RxCountDown
import com.lorvinix.basic.extensions.longToast
import io.reactivex.rxjava3.disposables.Disposable

class BindMobileVerifyCodeViewModel : BaseViewModel() {

    /**
     * Holds the current countdown subscription, which is replaced on each restart and disposed in
     * onCleared.
     */
    private var disposable: Disposable? = null

    val countLiveEvent: MutableLiveData<Long> = MutableLiveData()

    /**
     * Starts empty. The fragment watches it to decide when to register, and register sends its
     * current value as the code.
     */
    val verifyCodeLiveData: MutableLiveData<String> = MutableLiveData("")

    fun sendSms(mobile: String) {
        showDialog()
        val map = ArrayMap<String, String>()
        map["phone"] = mobile
        map["isWxRegister"] = "isWxRegister"
        launchOnUi {
            val result = ApiFactory.apiService.sendSms(map)
            // The countdown restarts only when the server accepts the request, and the dialog is
            // dismissed in both branches.
            if (result.status) {
                startCountDown()
                longToast("验证码发成功")
            } else {
                longToast(result.message)
            }
            dismissDialog()
        }
    }

    fun register(entity: WXUserInfoEntity) {
        showDialog()
        val map = ArrayMap<String, String?>()
        map["avatarUrl"] = entity.headimgurl
        map["gender"] = entity.sex.toString()
        map["nickName"] = entity.nickname
        map["phone"] = entity.mobile
        map["wxOpenId"] = entity.openid
        map["code"] = verifyCodeLiveData.value
        map["phoneType"] = "2"
        // The device id from the push service is sent along with the login request.
        map["deviceNum"] = PushServiceFactory.getCloudPushService().deviceId
        launchOnUi {
            val result = ApiFactory.apiService.weChatLogin(map as Map<String, String>)
            if (result.status) {
                // Stores the returned user before opening the main screen and broadcasting
                // LoginEvent, then closes this activity.
                UserAccountManger.user = result.data
                MainActivity.start()
                RxBus.defaultInstance.post(LoginEvent())
                finishActivity()
                longToast("登录成功")
            } else {
                longToast(result.message)
            }
            dismissDialog()
        }
    }

    fun startCountDown() {
        // Disposing the old subscription first keeps two countdowns from writing to countLiveEvent
        // at the same time.
        disposable?.dispose()
        disposable = RxCountDown.countdown(60)
            .subscribe {
                countLiveEvent.value = it
            }
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }
}
