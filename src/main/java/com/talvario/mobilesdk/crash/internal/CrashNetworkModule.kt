package com.talvario.mobilesdk.crash.internal

import http.HttpClientBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object CrashNetworkModule {
    fun createHttpClientBuilder(): HttpClientBuilder = HttpClientBuilder()

    /** The crash-assist Retrofit, on the configured base URL with a '/' appended when missing. */
    fun createRetrofit(configuration: CmtCrashConfiguration, okHttpClient: OkHttpClient, builder: HttpClientBuilder): Retrofit =
        Retrofit.Builder()
            .baseUrl(StringSuffixUtils.ensureSuffix(configuration.crashAssistBaseUrl, '/'))
            .client(okHttpClient)
            .addConverterFactory(builder.converterFactory())
            .build()
}
