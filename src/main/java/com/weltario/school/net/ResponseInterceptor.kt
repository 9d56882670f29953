/*
 * Reads every response body that has a content type and parses it as HttpBaseResult. On code -4 it
 * shows the server message, only when logged in, and logs the user out. It then returns a response
 * rebuilt from the text it read.
 */
package com.weltario.school.net

import com.google.gson.Gson
import com.weltario.school.common.UserAccountManger
import com.lorvinix.basic.extensions.longToast
import com.lorvinix.basic.net.model.HttpBaseResult
import com.lorvinix.basic.utils.L
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException

class ResponseInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val mediaType: MediaType?
        val bodyString: String

        if (response.body?.contentType() != null) {
            mediaType = response.body!!.contentType()
            // string() consumes the body, so each path below rebuilds the response from
            // bodyString; returning the original would leave later readers an empty body.
            bodyString = response.body!!.string()
        } else {
            return response
        }
        L.d("body数据: $bodyString")

        try {
            val result = Gson().fromJson(bodyString, HttpBaseResult::class.java)
            when (result.code) {
                -4 -> {
                    if (UserAccountManger.isLogin()) {
                        longToast(result.message)
                    }
                    UserAccountManger.logout()
                }
            }
        } catch (e: Exception) {
            // Bodies that are not JSON end up here and pass through unchanged. An empty body also
            // ends up here, because fromJson returns null for it and reading code throws.
            return response.newBuilder().body(bodyString.toResponseBody(mediaType)).build()
        }
        return response.newBuilder().body(bodyString.toResponseBody(mediaType)).build()
    }
}
