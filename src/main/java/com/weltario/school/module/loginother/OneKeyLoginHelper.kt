/*
 * Wraps the quick-login SDK so a user can sign in with the phone number of the device. On
 * construction it gets the SDK instance, applies the screen layout from QuickLoginUiConfig, and
 * starts a main-thread timer that prefetches the number. Each prefetch result sets or clears
 * isHadPrefetchNumber. startLogin reads that flag to decide between asking for the carrier token
 * and prefetching again. A token that arrives is handed to the listener given to
 * setOnAuthListener, and onDestroy drops the SDK reference and stops the timer.
 */
package com.weltario.school.module.loginother

import com.lorvinix.basic.extensions.longToast
import com.lorvinix.basic.utils.L
import com.lorvinix.basic.utils.Utils
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 使用说明
 * sdkInit自定义appid和UI配置，然后初始化SDK
 */

class OneKeyLoginHelper() {
    /**
     * Receives the token and the access code, both non-null, with an empty string standing in for
     * any value the SDK returned as null.
     */
    private var mOnAuthListener: ((String, String) -> Unit)? = null
    private var disposable: Disposable? = null
    private var login: QuickLogin? = null
    /**
     * Holds the result of the latest prefetch: a success sets it, and a later error clears it
     * again.
     */
    private var isHadPrefetchNumber: Boolean = false

    init {
        sdkInit()
    }

    /**
     * The interval has an initial delay of 0, so a prefetch runs at once and again at 2, 4, 6
     * minutes and so on. The subscription is kept in disposable so that onDestroy can stop it.
     */
    private fun sdkInit() {
        // 初始化易盾一键登录
        login = QuickLogin.getInstance(Utils.getApp(), "YOUR_BUSINESS_ID")
        // 秒验界面自定义
        login?.setUnifyUiConfig(QuickLoginUiConfig.getUiConfig(Utils.getApp()))
        //每2分钟重新预取号
        disposable = Observable.interval(0, 2, TimeUnit.MINUTES)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                prefetchNumber()
            }
    }

    /**
     * 开始免密登录
     */
    fun startLogin() {
        //已预取号完成,直接调用登录
        if (isHadPrefetchNumber) {
            doOnePass()
        } else {
            // When no prefetch has succeeded, this call only starts one and asks for no token, so
            // startLogin must be called again after it succeeds.
            prefetchNumber()
        }
    }


    /**
     * 获取手机号
     */
    private fun prefetchNumber() {
        login?.prefetchMobileNumber(object : QuickLoginPreMobileListener {
            override fun onGetMobileNumberSuccess(YDToken: String?, mobileNumber: String?) {
                L.d("YDToken: $YDToken, mobileNumber: $mobileNumber")
                isHadPrefetchNumber = true
            }

            override fun onGetMobileNumberError(YDToken: String?, msg: String?) {
                isHadPrefetchNumber = false
            }
        })
    }


    /**
     * 一键登录
     */
    private fun doOnePass() {
        login?.onePass(object : QuickLoginTokenListener {
            override fun onGetTokenError(accessCode: String?, msg: String?) {
                L.d("获取运营商授权码失败:$msg")
                longToast(msg)
            }

            override fun onGetTokenSuccess(YDToken: String?, accessCode: String?) {
                val logMessage = String.format("yd token is:%s accessCode is:%s", YDToken, accessCode)
                L.d(logMessage)
                mOnAuthListener?.invoke(YDToken ?: "", accessCode ?: "")
                // Closes the SDK login screen only after the listener has received the token.
                login?.quitActivity()
            }
        })
    }

    fun setOnAuthListener(listener: (String, String) -> Unit) {
        mOnAuthListener = listener
    }

    fun onDestroy() {
        login = null
        // Disposing stops later timer ticks, and login is already null, so further startLogin
        // calls do nothing.
        disposable?.dispose()
        disposable = null
    }
}
