/*
 * Intercepts ARouter navigation: a route whose extra equals LOGIN_NEEDED is stopped while no user
 * is logged in, the user gets a toast and the postcard is kept; every other route continues.
 */
package com.weltario.school.arouter

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.weltario.school.common.UserAccountManger
import com.lorvinix.basic.constant.ARouterConstant
import com.lorvinix.basic.extensions.longToast

class UseInterceptor : IInterceptor {

    companion object {
        /**
         * Shared by all interceptor instances; each blocked navigation overwrites it, and a route
         * that continues leaves it untouched.
         */
        var mPostcard: Postcard? = null
    }

    override fun init(context: Context?) {}

    override fun process(postcard: Postcard, callback: InterceptorCallback?) {
        if (postcard.extra == ARouterConstant.LOGIN_NEEDED && !UserAccountManger.isLogin()) {
            callback?.onInterrupt(RuntimeException("我觉得有点异常"))
            longToast("请登录后操作")
            mPostcard = postcard
            UserAccountManger.logout()
        } else {
            callback?.onContinue(postcard)
        }
    }
}
