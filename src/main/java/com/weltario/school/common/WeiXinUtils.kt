/*
 * Wraps the WeChat Open SDK to share a web page and to start a login authorization. Both send
 * their requests through one IWXAPI instance that is created and registered on first use.
 */
package com.weltario.school.common

import android.graphics.BitmapFactory
import com.weltario.school.R
import com.lorvinix.basic.extensions.toBytes
import com.lorvinix.basic.utils.Utils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WeiXinUtils {
    companion object {
        /**
         * Built once; registerApp runs before any sendReq can use the instance.
         */
        val mWxApi: IWXAPI by lazy {
            val wxApi = WXAPIFactory.createWXAPI(Utils.app, "YOUR_WECHAT_APP_ID", false)
            wxApi.registerApp("YOUR_WECHAT_APP_ID")
            wxApi
        }

        //分享网页
        fun share(title: String, description: String, url: String, scene: Int) {
            val webPage = WXWebpageObject()
            webPage.webpageUrl = url
            val msg = WXMediaMessage(webPage)
            msg.title = title
            msg.description = description
            // The launcher icon is decoded on every call and sent as the thumbnail bytes.
            val bitmap = BitmapFactory.decodeResource(Utils.app.resources, R.mipmap.ic_launcher)
            msg.thumbData = bitmap.toBytes()
            val req = SendMessageToWX.Req()
            req.transaction = "share"
            req.message = msg
            // scene selects the WeChat target, such as a chat or Moments.
            req.scene = scene
            mWxApi.sendReq(req)
        }

        //登录获取用户信息
        fun authUserInfo() {
            val req = SendAuth.Req()
            // sendReq only opens WeChat; the authorization result arrives later through the SDK's
            // response callback.
            req.scope = "snsapi_userinfo"
            req.transaction = "login"
            mWxApi.sendReq(req)
        }
    }
}
