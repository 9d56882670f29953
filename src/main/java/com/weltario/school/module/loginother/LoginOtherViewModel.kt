/*
 * Turns the two third-party login results into an app session. Each method shows the loading
 * dialog, builds a form map with phoneType and the push device id, and calls the API in
 * launchOnUi. On success it stores the user in UserAccountManger, starts MainActivity and posts
 * LoginEvent so the login screens finish.
 */
package com.weltario.school.module.loginother

import android.util.ArrayMap

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.weltario.school.common.UserAccountManger
import com.weltario.school.entity.event.LoginEvent
import com.weltario.school.module.bindmobile.BindMobileActivity
import com.weltario.school.module.main.MainActivity
import com.weltario.school.net.ApiFactory
import com.weltario.school.wxapi.WXUserInfoEntity
import com.lorvinix.basic.base.BaseViewModel
import com.lorvinix.basic.common.RxBus
import com.lorvinix.basic.extensions.longToast
import com.lorvinix.basic.net.model.toResponse

class LoginOtherViewModel : BaseViewModel() {
    /**
     * 易盾登陆
     */
    fun loginByYDToken(YDToken:String, accessCode:String) {
        showDialog()
        launchOnUi {
            val map = ArrayMap<String,String>()
            map["businessId"] = "YOUR_YIDUN_BUSINESS_ID"
            map["accessToken"] = accessCode
            map["token"] = YDToken
            map["phoneType"] = "2"
            map["deviceNum"] = PushServiceFactory.getCloudPushService().deviceId
            // toResponse unwraps the reply straight into the user. There is no status branch here,
            // unlike loginByWx, so this method itself shows no error message.
            val user = ApiFactory.apiService.yiDunLogin(map).toResponse()
            UserAccountManger.user = user
            MainActivity.start()
            RxBus.defaultInstance.post(LoginEvent())
            "登录成功".longToast()
        }
    }

    /**
     * 微信登录
     */
    fun loginByWx(entity: WXUserInfoEntity) {
        showDialog()
        launchOnUi {
            val map = ArrayMap<String,String>()
            // Only the openid goes to the server, while the whole entity is kept for the
            // bind-mobile screen.
            map["wxOpenId"] = entity.openid
            map["phoneType"] = "2"
            map["deviceNum"] = PushServiceFactory.getCloudPushService().deviceId
            val result = ApiFactory.apiService.getUserByWxOpenid(map)
            // Code 100 is checked before status. It dismisses the dialog, opens the mobile-binding
            // screen with the WeChat entity and returns without logging in or posting LoginEvent.
            if (result.code == 100) {
                //绑定手机号
                dismissDialog()
                BindMobileActivity.start(getActivity(), entity)
                return@launchOnUi
            }
            // A true status follows the same success steps as the other login paths. Otherwise the
            // dialog is closed and the server message is shown.
            if (result.status) {
                UserAccountManger.user = result.data
                MainActivity.start()
                RxBus.defaultInstance.post(LoginEvent())
                "登录成功".longToast()
            } else {
                dismissDialog()
                result.message.longToast()
            }

        }
    }

}
