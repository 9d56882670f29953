/*
 * Receives WeChat SDK callbacks and, for a successful auth response, exchanges the returned code
 * for an access token, then fetches the user's profile and posts it on RxBus when the request's
 * transaction is "login". A non-cancelable loading dialog is shown from creation until onDestroy.
 * Each cancel, denial, other error code, non-auth response type or incoming request finishes the
 * activity. The token request runs in a Job kept in tokenJob, which onDestroy cancels; the profile
 * request's launch is not stored.
 */
package com.weltario.yunketang.wxapi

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

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private var disposable: Disposable? = null
    private var mDialog: Dialog? = null
    private var tokenJob: Job? = null
    var mResp: BaseResp? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands the launching intent to the SDK, which then calls onResp or onReq on this handler.
        WeiXinUtils.mWxApi.handleIntent(intent, this)
        initDialog()
        mDialog?.show()
    }

    private fun initDialog() {
        mDialog = LoadingDialog(this)
        mDialog?.setCancelable(false)
    }

    override fun onResp(resp: BaseResp) {
        mResp = resp
        val code = resp.errCode
        val error = resp.errStr
        L.d("$code: $error")
        when (resp.type) {
            // Type 1 is treated as an auth response, so only this branch casts the response to
            // SendAuth.Resp.
            1 -> when (code) {
                BaseResp.ErrCode.ERR_USER_CANCEL,

                BaseResp.ErrCode.ERR_AUTH_DENIED -> finish()
                BaseResp.ErrCode.ERR_OK -> {
                    val temp = resp as SendAuth.Resp
                    val temCode = temp.code
                    //获取openId
                    getWxAccessToken(temCode)
                }
                else -> {
                    // A null or empty error string skips the toast, but the activity still
                    // finishes.
                    if (!error.isNullOrEmpty()) {
                        toast(error)
                    }
                    finish()
                }
            }
            else -> finish()
        }
    }

    private fun getWxAccessToken(code: String) {
        val accessUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID" +
            "&secret=YOUR_WX_APP_SECRET&code=$code" + "&grant_type=authorization_code"
        tokenJob = GlobalScope.launch {
            try {
                val wxAccessEntity = ApiFactory.apiService.getWxAccessToken(accessUrl)
                // An empty unionid counts as failure, so the profile request is skipped and the
                // activity finishes.
                if (wxAccessEntity.unionid.isNotEmpty()) {
                    getWxUserInfo(wxAccessEntity.access_token, wxAccessEntity.openid)
                } else {
                    runOnUiThread { toast("获取微信用户信息失败") }
                    finish()
                }
            } catch (e: Exception) {
                // Rethrows cancellation, such as onDestroy cancelling tokenJob, so it is not
                // reported as a network failure.
                if (e is CancellationException) throw e
                runOnUiThread { toast("网络异常,微信授权失败") }
                finish()
            }
        }
    }


    fun getWxUserInfo(access_token: String, openid: String) {
        val userInfoUrl = "https://api.weixin.qq.com/sns/userinfo?access_token=$access_token&openid=$openid"
        GlobalScope.launch {
            try {
                val wxUserInfoEntity = ApiFactory.apiService.getWxUserInfo(userInfoUrl)
                // mResp is the response stored in onResp; any other transaction leaves the
                // activity open.
                if (mResp?.transaction == "login") {
                    RxBus.defaultInstance.post(wxUserInfoEntity)
                    finish()
                }
            } catch (e: Exception) {
                toast("网络异常,获取微信信息失败")
                finish()
            }
        }
    }

    override fun onDestroy() {
        L.d("WXEntryActivity->onDestroy")
        super.onDestroy()
        mDialog?.dismiss()
        mDialog = null
        disposable?.dispose()
        tokenJob?.cancel()
    }

    override fun onReq(req: BaseReq?) {
        L.d(req?.openId)
        finish()
    }
}
