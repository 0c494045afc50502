package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.google.gson.annotations.SerializedName

/** A wake-up geofence exit, stored in the GeofenceData table. */
data class GeofenceData(
    @field:SerializedName("geofence_id") val geofenceId: String,
    @field:SerializedName("radius") val radius: Float,
    @field:SerializedName("geofence_center") val geofenceCenter: GeofenceLocation?,
    @field:SerializedName("geofence_trigger") val geofenceTrigger: GeofenceLocation?,
    @field:SerializedName("time_unix_epoch") var timestamp: Long,
    @field:SerializedName("battery_level") override val batteryLevel: Float,
    @field:SerializedName("exit_reason") val exitReason: String?,
    @field:SerializedName("exit_distance") val exitDistance: Float?,
    @field:SerializedName("tracking_state") override var trackingState: String,
    @field:SerializedName("type") val type: String,
    @Transient val filterEngineTimestamp: Long,
    @Transient val id: Long,
) : BaseData(), Battery, PersistsState, Persisted, StateAffecting
