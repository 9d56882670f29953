/*
 * Requests an SMS code for the entity's mobile and routes the result. Success opens the
 * verification code screen and shows a toast. A false status posts the server message to
 * sendSmsErrorLiveData, and an exception posts a fixed retry message there. The showDialog call
 * before the request is paired with dismissDialog on every path.
 */
package com.weltario.school.module.bindmobile

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.weltario.school.module.bindmobileverifycode.BindMobileVerifyCodeActivity
import com.weltario.school.net.ApiFactory
import com.weltario.school.wxapi.WXUserInfoEntity
import com.lorvinix.basic.base.BaseViewModel
import com.lorvinix.basic.extensions.longToast

class BindMobileViewModel : BaseViewModel() {

    val sendSmsErrorLiveData = MutableLiveData<String>()

    fun sendSms(wxUserInfoEntity: WXUserInfoEntity) {
        showDialog()
        val map = ArrayMap<String, String>()
        map["phone"] = wxUserInfoEntity.mobile
        map["isWxRegister"] = "isWxRegister"
        launchOnUiTryCatch(tryBlock = {
            val result = ApiFactory.apiService.sendSms(map)
            if (result.status) {
                // The same entity is passed on, so the next screen receives the mobile set by the
                // fragment.
                BindMobileVerifyCodeActivity.start(getActivity(),wxUserInfoEntity)
                "验证码发成功".longToast()
            } else {
                sendSmsErrorLiveData.value = result.message
            }
            dismissDialog()
        }, catchBlock = {
            dismissDialog()
            sendSmsErrorLiveData.value = "发送验证码失败，请重试"
        })
    }
}
