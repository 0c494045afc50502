/*
 * Gson-mapped accident record: notification id, timestamp, and an optional confirmation and
 * roadside service list.
 */
package com.talvario.mobilesdk.crash.internal.network.crashassist.model

import com.google.gson.annotations.SerializedName

data class AccidentDto(
    @SerializedName("crash_notification_id") val id: String,
    @SerializedName("timestamp") val timestamp: Long,
    @SerializedName("confirmation") val confirmation: String?,
    @SerializedName("roadside_services") val roadsideServices: List<String>?,
)
