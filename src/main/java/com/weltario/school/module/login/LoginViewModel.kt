/*
 * Holds the state of the phone-code login form and runs its two requests. sendSms strips spaces,
 * validates the number, requests a code, stores the returned portrait URL and starts a countdown
 * whose ticks go to countLiveEvent. login sends the phone, the code, a fixed phone type and the
 * push device id. On success it stores the user, opens MainActivity and posts LoginEvent so that
 * LoginFragment finishes its activity. The countdown subscription is disposed before each restart
 * and when the view model is cleared.
 */
package com.weltario.school.module.login

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.weltario.school.common.UserAccountManger
import com.weltario.school.entity.event.LoginEvent
import com.weltario.school.module.main.MainActivity
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.base.BaseViewModel
import com.lorvinix.basic.common.RxBus
import com.lorvinix.basic.common.RxCountDown
import com.lorvinix.basic.extensions.longToast
import com.lorvinix.basic.extensions.toast
import com.lorvinix.basic.utils.RegexUtils
import io.reactivex.rxjava3.disposables.Disposable

class LoginViewModel : BaseViewModel() {

    private var disposable: Disposable? = null
    val countLiveEvent = MutableLiveData<Long>()
    val mobileLiveData = MutableLiveData("")
    val verifyCodeLiveData = MutableLiveData("")
    val userPortraitLiveData = MutableLiveData("")

    /**
     * 发送验证码
     */
    fun sendSms() {
        // Spaces are removed, so an entry typed as "138 0013 8000" is checked and sent as
        // "13800138000".
        val mobile: String? = mobileLiveData.value?.replace(" ", "")
        if (mobile.isNullOrEmpty()) {
            toast("请输入手机号")
            return
        }
        if (!RegexUtils.isMobileSimple(mobile)) {
            toast("手机号格式错误")
            return
        }

        // The dialog is shown only after both checks pass, so the early returns never leave it
        // open.
        showDialog()

        val map = ArrayMap<String, String>()
        map["phone"] = mobile

        launchOnUi {
            val result = ApiFactory.apiService.sendSms(map)
            if (result.status) {
                userPortraitLiveData.value = result.data
                startCountDown()
                longToast("验证码发送成功")
            } else longToast(result.message)

            dismissDialog()
        }
    }

    /**
     * 验证码登陆
     */
    fun login() {
        val mobile: String? = mobileLiveData.value?.replace(" ", "")
        val verifyCode: String? = verifyCodeLiveData.value

        showDialog()
        val map = ArrayMap<String, String>()
        // Missing values are sent as empty strings rather than omitted; this method does not
        // validate them itself.
        map["phone"] = mobile ?: ""
        map["verifyCode"] = verifyCode ?: ""
        map["phoneType"] = "2"
        map["deviceNum"] = PushServiceFactory.getCloudPushService().deviceId

        launchOnUi {
            val result = ApiFactory.apiService.codeLogin(map)
            if (result.status) {
                UserAccountManger.setUser(result.data)
                MainActivity.start()
                RxBus.defaultInstance.post(LoginEvent())
                longToast("登录成功")
            } else longToast(result.message)

            dismissDialog()
        }
    }

    /**
     * 开始计时
     */
    private fun startCountDown() {
        // Disposing first stops any earlier countdown, so a resend does not leave two timers
        // writing to countLiveEvent.
        disposable?.dispose()
        disposable = RxCountDown.countdown(60).subscribe {
            countLiveEvent.value = it
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }
}
