package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import json.JsonField
import sensor.GeoPoint
import app.sensor.LocationStateSource
import app.sensor.ValueCurve
import kotlin.jvm.Transient
import kotlin.reflect.KClass

/**
 * Rewritable fields are vars so encode can replace them in place; id is marked transient and has
 * no JsonField name.
 */
data class LocationData(
    @field:JsonField("altitude") val altitude: Double,
    @field:JsonField("battery_level") override var batteryLevel: Float,
    @field:JsonField("course") var course: Float,
    @field:JsonField("horizontal_accuracy") var horizontalAccuracy: Float,
    @field:JsonField("latitude") val latitude: Double,
    @field:JsonField("longitude") val longitude: Double,
    @field:JsonField("powered") val powered: Int,
    @field:JsonField("speed") var speed: Float,
    @field:JsonField("source") val source: String,
    @field:JsonField("time_unix_epoch") override var timestamp: Long,
    @field:JsonField("time_zone") val timeZone: Int,
    @field:JsonField("vertical_accuracy") var verticalAccuracy: Float,
    @field:JsonField("wifi_state") val wifiState: Int,
    @field:JsonField("audio_context") val audioContext: String,
    @field:JsonField("network") val network: String,
    @field:JsonField("tracking_config_version") val version: String,
    @field:JsonField("tracking_state") override var trackingState: String,
    @Transient val id: Long,
) : BaseData(), Battery, UnprocessedTimestampData, PersistsState, Persisted, FixedFloatEncodable, StateAffecting {
    /**
     * Declared in the body rather than the constructor, so equals(), hashCode() and copy() ignore
     * it.
     */
    @Transient var osLocation: GeoPoint? = null

    /**
     * A var with a default, so one instance's origin can be replaced, unlike the getter-only
     * origins elsewhere.
     */
    @Transient override var collectorOrigin: KClass<*>? = LocationStateSource::class

    /**
     * Overwrites fields in place, so calling it twice encodes already-encoded values again; only
     * timestamp passes through valueAt first.
     */
    override fun encode(encoder: ValueCurve) {
        // toLong drops any fractional part of the result.
        timestamp = encoder.interpolate(encoder.valueAt(timestamp), 11).toLong()
        course = encoder.interpolate(course.toDouble(), 10).toFloat()
        batteryLevel = encoder.interpolate(batteryLevel.toDouble(), 10).toFloat()
        horizontalAccuracy = encoder.interpolate(horizontalAccuracy.toDouble(), 4).toFloat()
        speed = encoder.interpolate(speed.toDouble(), 10).toFloat()
        verticalAccuracy = encoder.interpolate(verticalAccuracy.toDouble(), 4).toFloat()
    }
}
