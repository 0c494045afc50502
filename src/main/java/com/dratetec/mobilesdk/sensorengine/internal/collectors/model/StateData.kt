package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.google.gson.annotations.SerializedName

/**
 * A tracking state change, stored in the StateData table. [state] is the name of the new state;
 * the geofence columns carry the wake-up geofence in force when the state changed.
 */
data class StateData(
    @field:SerializedName("battery_level") override val batteryLevel: Float,
    @field:SerializedName("geofence_horizontal_accuracy") val geofenceHorizontalAccuracy: Float,
    @field:SerializedName("geofence_latitude") val geofenceLatitude: Double,
    @field:SerializedName("geofence_longitude") val geofenceLongitude: Double,
    @field:SerializedName("geofence_radius") val geofenceRadius: Float,
    @field:SerializedName("reason") val reason: String?,
    @field:SerializedName("tracking_state") val state: String,
    @field:SerializedName("time_unix_epoch") var timestamp: Long,
    @Transient val filterEngineTimestamp: Long,
    @Transient val id: Long,
) : BaseData(), Battery, Persisted {
    val stateName: String
        get() = state
}
