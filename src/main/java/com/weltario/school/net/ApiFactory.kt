package com.weltario.school.net

object ApiFactory {

    /**
     * Built once on first access; both services come from this one HttpRetrofit, so they share
     * one OkHttp client and its cache directory.
     */
    private val httpRetrofit: HttpRetrofit by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HttpRetrofit() }

    @get:JvmName("examApiServiceProperty")
    val examApiService: ExamApiService get() = httpRetrofit.getExamApiService()

    @get:JvmName("apiServiceProperty")
    val apiService: ApiService get() = httpRetrofit.getApiService()

    fun getExamApiService(): ExamApiService = examApiService

    fun getApiService(): ApiService = apiService

}
