/*
 * Holds one location fix and the device context around it: battery, power, Wi-Fi, network, audio
 * context and tracking state. It is written by Gson under the SerializedName keys, and the
 * transient fields are skipped under Gson's default handling. encode then rewrites the mutable
 * numeric fields in place through a ValueCurve.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.google.gson.annotations.SerializedName
import app.sensor.SensorReading2
import app.sensor.LocationStateSource
import app.sensor.ValueCurve
import kotlin.jvm.Transient
import kotlin.reflect.KClass

data class LocationData(
    @field:SerializedName("altitude") val altitude: Double,
    @field:SerializedName("battery_level") override var batteryLevel: Float,
    @field:SerializedName("course") var course: Float,
    @field:SerializedName("horizontal_accuracy") var horizontalAccuracy: Float,
    @field:SerializedName("latitude") val latitude: Double,
    @field:SerializedName("longitude") val longitude: Double,
    @field:SerializedName("powered") val powered: Int,
    @field:SerializedName("speed") var speed: Float,
    @field:SerializedName("source") val source: String,
    @field:SerializedName("time_unix_epoch") override var timestamp: Long,
    @field:SerializedName("time_zone") val timeZone: Int,
    @field:SerializedName("vertical_accuracy") var verticalAccuracy: Float,
    @field:SerializedName("wifi_state") val wifiState: Int,
    @field:SerializedName("audio_context") val audioContext: String,
    @field:SerializedName("network") val network: String,
    @field:SerializedName("tracking_config_version") val version: String,
    @field:SerializedName("tracking_state") override var trackingState: String,
    @Transient val id: Long,
) : BaseData(), Battery, UnprocessedTimestampData, PersistsState, Persisted, FixedFloatEncodable, StateAffecting {
    /**
     * This is declared in the class body, so copy() resets it to null, and equals and hashCode
     * ignore it.
     */
    @Transient var osLocation: SensorReading2? = null

    /**
     * It is a nullable var rather than a fixed getter, so callers can replace or clear it, and
     * copy() resets it to LocationStateSource.
     */
    @Transient override var collectorOrigin: KClass<*>? = LocationStateSource::class

    /**
     * This overwrites the fields in place, so a second call encodes values that are already
     * encoded. Latitude, longitude and altitude are vals, so they pass through unchanged.
     */
    override fun encode(encoder: ValueCurve) {
        // Only the timestamp goes through valueAt before interpolate, and the result is truncated
        // back to Long.
        timestamp = encoder.interpolate(encoder.valueAt(timestamp), 11).toLong()
        course = encoder.interpolate(course.toDouble(), 10).toFloat()
        batteryLevel = encoder.interpolate(batteryLevel.toDouble(), 10).toFloat()
        horizontalAccuracy = encoder.interpolate(horizontalAccuracy.toDouble(), 4).toFloat()
        speed = encoder.interpolate(speed.toDouble(), 10).toFloat()
        verticalAccuracy = encoder.interpolate(verticalAccuracy.toDouble(), 4).toFloat()
    }
}
