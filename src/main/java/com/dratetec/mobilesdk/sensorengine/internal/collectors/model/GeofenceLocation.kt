package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import app.sensor.SensorReading
import com.google.gson.annotations.SerializedName

/** A location embedded in [GeofenceData]: the geofence centre or the location that triggered it. */
data class GeofenceLocation(
    @field:SerializedName("latitude") val latitude: Double,
    @field:SerializedName("longitude") val longitude: Double,
    @field:SerializedName("horizontal_accuracy") val horizontalAccuracy: Float,
    @field:SerializedName("speed") val speed: Float,
    @field:SerializedName("source") val source: String?,
) {
    constructor(reading: SensorReading) :
        this(reading.firstDouble(), reading.secondDouble(), reading.firstFloat(), reading.secondFloat(), null)

    /** From a fix (AndroidLocation's names: scale/threshold are latitude/longitude, variance the accuracy, bearing the speed). */
    constructor(fix: app.sensor.SensorReading2) :
        this(fix.scale, fix.threshold, fix.variance, fix.bearing, fix.label)
}
