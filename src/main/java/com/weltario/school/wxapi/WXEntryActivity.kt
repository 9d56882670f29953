/*
 * Receives results from the WeChat SDK, which handleIntent dispatches to onReq or onResp, and
 * shows a non-cancelable loading dialog meanwhile. A successful login response is turned into an
 * access token with the returned code. The token is then used to fetch the user's info, which is
 * posted on RxBus when the request's transaction is "login". Other outcomes finish the activity,
 * and onDestroy dismisses the dialog.
 */
package com.weltario.school.wxapi

import android.app.Activity
import android.app.Dialog
import android.os.Bundle

import com.weltario.school.common.WeiXinUtils
import com.weltario.school.net.ApiFactory
import com.lorvinix.basic.common.RxBus
import com.lorvinix.basic.dialog.LoadingDialog
import com.lorvinix.basic.extensions.toast
import com.lorvinix.basic.utils.L
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

import io.reactivex.disposables.Disposable

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 *
 * 微信登录后的回调Activity
 */

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private var mDialog: Dialog? = null
    private var disposable: Disposable? = null
    /**
     * Kept so that getWxUserInfo can check the request's transaction tag after both network calls
     * have finished.
     */
    internal var mResp: BaseResp? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This parses the intent and calls onReq or onResp on this activity.
        WeiXinUtils.mWxApi.handleIntent(intent, this)
        initDialog()
        mDialog?.show()
    }

    private fun initDialog() {
        mDialog = LoadingDialog(this)
        mDialog?.setCancelable(false)
    }

    override fun onReq(req: BaseReq?) {
        L.d(req?.openId)
        finish()
    }

    override fun onResp(baseResp: BaseResp) {
        mResp = baseResp

        val errCode = baseResp.errCode
        val errStr = baseResp.errStr
        L.d("$errCode: $errStr")

        // Only a login response with ERR_OK continues. Denial, cancel, share and unknown types
        // finish at once. Other login error codes toast errStr when it is non-empty and then
        // finish.
        when (baseResp.type) {
            RETURN_MSG_TYPE_LOGIN//登录
            -> when (errCode) {
                BaseResp.ErrCode.ERR_AUTH_DENIED//拒绝授权
                -> finish()
                BaseResp.ErrCode.ERR_USER_CANCEL//取消授权
                -> finish()
                BaseResp.ErrCode.ERR_OK//用户同意
                -> {
                    // The cast relies on the login branch; code is the one-time authorization code
                    // exchanged below.
                    val code = (baseResp as SendAuth.Resp).code
                    getWxAccessToken(code)
                }
                else -> {
                    if (!errStr.isNullOrEmpty()) {
                        toast(errStr)
                    }
                    finish()
                }
            }
            RETURN_MSG_TYPE_SHARE -> finish()
            else -> finish()
        }
    }

    /**
     * 获取AccessToken和openid
     */
    private fun getWxAccessToken(code: String) {
        // The base URL comes from the system property app.wxApiUrl, falling back to the public
        // WeChat API host. The query uses grant_type authorization_code.
        val url = System.getProperty("app.wxApiUrl", "https://api.weixin.qq.com/") + "sns/oauth2/access_token?appid=" +
                "YOUR_WX_APP_ID" + "&secret=" + "YOUR_WX_APP_SECRET" + "&code=" + code +
                "&grant_type=authorization_code"
        GlobalScope.launch {
            try {
                // The request runs as a coroutine on GlobalScope. Any exception, including a
                // network failure, shows the network toast and finishes.
                val entity: WXAccessEntity = ApiFactory.apiService.getWxAccessToken(url)
                // Fields default to empty, so an empty unionid means the response lacked it; that
                // case is treated as failure.
                if (entity.unionid.isNotEmpty()) {
                    getWxUserInfo(entity.access_token, entity.openid)
                } else {
                    toast("获取微信用户信息失败")
                    finish()
                }
            } catch (e: Exception) {
                toast("网络异常,微信授权失败")
                finish()
            }
        }

    }

    /**
     * 获取微信用户信息
     */
    internal fun getWxUserInfo(access_token: String, openid: String) {
        val url = System.getProperty("app.wxApiUrl", "https://api.weixin.qq.com/") + "sns/userinfo?access_token=$access_token&openid=$openid"
        GlobalScope.launch {
            try {
                val entity: WXUserInfoEntity = ApiFactory.apiService.getWxUserInfo(url)
                // Only requests tagged "login" deliver the user info to RxBus subscribers.
                if (mResp?.transaction == "login") {
                    RxBus.defaultInstance.post(entity)
                    finish()
                }
            } catch (e: Exception) {
                toast("网络异常,获取微信信息失败")
                finish()
            }
        }

    }

    /**
     * Dismisses and drops the loading dialog, and disposes the subscription if one is set.
     */
    override fun onDestroy() {
        L.d("WXEntryActivity->onDestroy")
        super.onDestroy()
        if (mDialog != null) {
            mDialog?.dismiss()
            mDialog = null
        }
        if (disposable != null) {
            disposable?.dispose()
        }
    }

    companion object {
        /**
         * These constants are compared against baseResp.type in onResp.
         */
        private const val RETURN_MSG_TYPE_LOGIN = 1
        private const val RETURN_MSG_TYPE_SHARE = 2
    }

}
