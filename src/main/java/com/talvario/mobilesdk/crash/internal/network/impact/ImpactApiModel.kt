package com.talvario.mobilesdk.crash.internal.network.impact

import com.google.gson.annotations.SerializedName

/**
 * An impact alert: when (epoch seconds), how hard, where, and in which trip (null outside one).
 */
data class ImpactApiModel(
    @SerializedName("timestamp") val timestamp: Long,
    @SerializedName("magnitude") val magnitude: Double,
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?,
    @SerializedName("trip_id") val tripId: String?,
)
