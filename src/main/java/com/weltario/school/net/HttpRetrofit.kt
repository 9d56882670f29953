/*
 * Builds one OkHttp client and one Retrofit instance, and creates both API interfaces from it, so
 * ApiService and ExamApiService share the same timeouts, disk cache, interceptors and lenient Gson
 * setup. Everything is built once in init, and the getters only return the stored proxies.
 */
package com.weltario.school.net

import com.google.gson.GsonBuilder
import com.lorvinix.basic.net.CacheInterceptor
import com.lorvinix.basic.net.MyTypeAdapterFactory
import com.lorvinix.basic.utils.Utils
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

class HttpRetrofit {

    private val apiService: ApiService
    private val examApiService: ExamApiService

    init {
        val builder =
            OkHttpClient.Builder().connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS).apply {
                // The disk cache limit is 1024 * 1024 * 100 = 104,857,600 bytes (100 MiB), stored
                // in httpCache under the app cache directory.
                cache(
                    Cache(
                        File(Utils.app.cacheDir, "httpCache"),
                        (1024 * 1024 * 100).toLong()
                    )
                )
            }.apply {
                // As a network interceptor, it runs only for requests that reach the network, not
                // for answers served from the cache.
                addNetworkInterceptor(CacheInterceptor())
            }
                .apply {
                    addInterceptor(RequestInterceptor())
                }.apply {
                    // Application interceptors run in the order they are added, so
                    // RequestInterceptor sets the headers before ResponseInterceptor proceeds, and
                    // ResponseInterceptor sees each response first on the way back.
                    addInterceptor(ResponseInterceptor())
                }

        val gson = GsonBuilder().setLenient()
            .registerTypeAdapterFactory(MyTypeAdapterFactory())
            .create()

        val retrofit = Retrofit
            .Builder()
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(System.getProperty("app.baseUrl", "https://gateway.example/"))
            .build()

        apiService = retrofit.create(ApiService::class.java)
        examApiService = retrofit.create(ExamApiService::class.java)
    }

    fun getApiService(): ApiService {
        return apiService
    }

    fun getExamApiService(): ExamApiService {
        return examApiService
    }

    companion object {
        private const val DEFAULT_TIMEOUT: Long = 20
    }
}
