package com.weltario.school.net

object ApiFactory {

    /**
     * Built once on first access; each service gets its own HttpRetrofit.
     */
    val examApiService: ExamApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HttpRetrofit().examApiService }

    val apiService: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HttpRetrofit().apiService }

}
