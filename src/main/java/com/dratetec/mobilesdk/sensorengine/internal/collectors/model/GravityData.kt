package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import app.sensor.GravitySensorCollector
import app.sensor.ValueCurve
import com.dratetec.recording.pablo.Pablo
import com.google.gson.annotations.SerializedName

/**
 * **Device Gravity data**
 * @property timestamp time-stamp (epoch time) of the sensor measurement (milliseconds) as [Long]
 * @property xAccel Gravity along the x-axis as [Float]
 * @property yAccel Gravity along the y-axis as [Float]
 * @property zAccel Gravity along the z-axis as [Float]
 * @property trackingState Tracking state recorded with the measurement
 * @property id The row id.
 */
data class GravityData(
    @SerializedName("time_unix_epoch")
    override var timestamp: Long,
    @SerializedName("accel_x")
    var xAccel: Float,
    @SerializedName("accel_y")
    var yAccel: Float,
    @SerializedName("accel_z")
    var zAccel: Float,
    @SerializedName("tracking_state")
    override var trackingState: String,
    @Transient
    val id: Long,
) : BaseData(), UnprocessedTimestampData, PersistsState, Persisted, FixedFloatEncodable, DownSampled {
    /**
     * Encodes in place, as AccelerometerData does, so calling this twice encodes twice.
     */
    override fun encode(encoder: ValueCurve) {
        timestamp = encoder.interpolate(encoder.valueAt(timestamp), 11).toLong()
        xAccel = encoder.interpolate(xAccel.toDouble(), 10).toFloat()
        yAccel = encoder.interpolate(yAccel.toDouble(), 10).toFloat()
        zAccel = encoder.interpolate(zAccel.toDouble(), 10).toFloat()
    }

    /**
     * The field keys are the same as AccelerometerData's; only this model class differs between
     * the two.
     */
    override fun getModelClass() = GravitySensorCollector::class

    override fun downSample(downSampler: Pablo) {
        // The millisecond timestamp is passed as seconds, e.g. 2500 ms gives 2.5.
        downSampler.processGravity(timestamp / 1000.0, xAccel, yAccel, zAccel)
    }
}
