/*
 * Adds the login tokens and fixed client headers to every outgoing request, logs the URL, body and
 * headers, then passes the request on unchanged otherwise.
 */
package com.weltario.school.net

import com.weltario.school.common.UserAccountManger
import com.lorvinix.basic.extensions.bodyStr
import com.lorvinix.basic.utils.L
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class RequestInterceptor: Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder()
        if (UserAccountManger.isLogin()) {
            // If the login check passes but user is null, both token headers are still sent with
            // empty values.
            builder.addHeader("token", UserAccountManger.user?.token ?: "")
            builder.addHeader("apptoken", UserAccountManger.user?.appToken ?: "")
        }
        builder.addHeader("channel", "sampleschool")
        builder.addHeader("clienttype", "android")
        //写入请求属性
        val request = builder.build()
        L.d("请求url-> ${request.url}  ")
        L.d("请求body-> ${request.bodyStr()}")
        // 日志中隐藏登录凭证
        val loggedHeaders = request.headers.newBuilder().apply {
            // set changes only the copy built for logging, and the request passed to proceed still
            // carries the real tokens.
            if (request.header("token") != null) set("token", "***")
            if (request.header("apptoken") != null) set("apptoken", "***")
        }.build()
        L.d("请求header-> $loggedHeaders")
        return chain.proceed(request)
    }
}
