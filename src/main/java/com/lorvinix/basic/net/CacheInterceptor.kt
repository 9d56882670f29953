package com.lorvinix.basic.net

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Network interceptor: a request that sets Cache-Control gets that policy written into the
 * response, so OkHttp's cache stores it accordingly.
 */
class CacheInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val cacheControl = request.cacheControl.toString()
        if (cacheControl.isEmpty()) {
            return response
        }
        return response.newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", cacheControl)
            .build()
    }
}
