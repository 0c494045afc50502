package com.talvario.mobilesdk.crash.internal

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit interface for the roadside services of the crash-assist server.
 */
interface RoadsideService {
    @GET("api/crash-assist/v1/roadside-services")
    suspend fun fetchServices(): RoadsideServicesResponse

    @GET("api/crash-assist/v1/roadside-requests")
    suspend fun fetchRequests(): RoadsideRequestsResponse

    /** A null [crashId] asks for the service without a crash. */
    @POST("api/crash-assist/v1/roadside-requests")
    suspend fun requestService(@Query("type") type: String, @Query("crash_notification_id") crashId: String? = null): RoadsideRequestDto
}
