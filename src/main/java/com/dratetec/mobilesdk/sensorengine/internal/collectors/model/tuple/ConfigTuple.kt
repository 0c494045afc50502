package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

import app.sensor.NamedValue
import com.google.gson.annotations.SerializedName

/** Session, time zone, SDK version, device and pipeline settings, as handed to the filter engine. */
data class ConfigTuple(
    @field:SerializedName("session_id") val sessionId: String,
    @field:SerializedName("utc_offset") val utcOffset: String,
    @field:SerializedName("sdk_version") val sdkVersion: String?,
    @field:SerializedName("device") val device: DeviceTuple,
    @field:SerializedName("ts") val ts: Long,
    @field:SerializedName("pipeline") val pipeline: String,
    @field:SerializedName("java_side_fe_sensor_collection") val javaSideFeSensorCollection: Int,
) : Tuple, NamedValue {
    override fun name(): String = "config"
}
