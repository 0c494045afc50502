package com.talvario.mobilesdk.crash.internal

import com.google.gson.annotations.SerializedName
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

/**
 * Retrofit interface for the signed-in driver's crash settings on the crash-assist server.
 */
interface DriverSettingsService {
    @GET("api/crash-assist/v1/settings")
    suspend fun getSettings(): DriverSettingsDto

    @PUT("api/crash-assist/v1/settings")
    suspend fun putSettings(@Body settings: DriverSettingsDto): DriverSettingsDto
}

/** Whether the driver has crash detection on. */
data class DriverSettingsDto(
    @SerializedName("crash_detection_enabled") val crashDetectionEnabled: Boolean,
)
