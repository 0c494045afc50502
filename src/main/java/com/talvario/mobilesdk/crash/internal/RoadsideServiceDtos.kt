package com.talvario.mobilesdk.crash.internal

import com.google.gson.annotations.SerializedName

/** The roadside services the crash-assist server offers, by name (EMS, TOW). */
data class RoadsideServicesResponse(
    @SerializedName("services") val services: List<String>,
)

/** A roadside request as the crash-assist server keeps it. */
data class RoadsideRequestDto(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: String,
    @SerializedName("crash_notification_id") val crashId: String?,
    @SerializedName("extras") val extras: String?,
)

data class RoadsideRequestsResponse(
    @SerializedName("requests") val requests: List<RoadsideRequestDto>,
)
