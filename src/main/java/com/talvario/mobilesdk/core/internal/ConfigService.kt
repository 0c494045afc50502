package com.talvario.mobilesdk.core.internal

import retrofit2.http.GET

interface ConfigService {
    /** The SDK configuration for the signed-in user, as key/value pairs. */
    @GET("api/v1/config")
    suspend fun getConfig(): Map<String, String>
}
