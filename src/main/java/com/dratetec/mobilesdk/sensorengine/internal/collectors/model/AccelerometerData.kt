package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import app.sensor.AccelerometerCollector
import app.sensor.ValueCurve
import com.dratetec.recording.pablo.Pablo
import com.google.gson.annotations.SerializedName

/**
 * **Device Accelerometer data**
 * @property timestamp time-stamp (epoch time) of the sensor measurement (milliseconds) as [Long]
 * @property xAccel Acceleration along the x-axis as [Float]
 * @property yAccel Acceleration along the y-axis as [Float]
 * @property zAccel Acceleration along the z-axis as [Float]
 * @property trackingState Tracking state recorded with the measurement
 * @property id The row id.
 */
data class AccelerometerData(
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
     * Overwrites the fields in place, so a second call encodes values that are already encoded.
     */
    override fun encode(encoder: ValueCurve) {
        // Only the timestamp goes through valueAt before interpolate. toLong then drops any
        // fractional part.
        timestamp = encoder.interpolate(encoder.valueAt(timestamp), 11).toLong()
        xAccel = encoder.interpolate(xAccel.toDouble(), 10).toFloat()
        yAccel = encoder.interpolate(yAccel.toDouble(), 10).toFloat()
        zAccel = encoder.interpolate(zAccel.toDouble(), 10).toFloat()
    }

    override fun getModelClass() = AccelerometerCollector::class

    /**
     * Divides the millisecond timestamp by 1000.0 to give seconds as a Double, e.g. 1500 ms gives
     * 1.5.
     */
    override fun downSample(downSampler: Pablo) {
        downSampler.processAccelerometer(timestamp / 1000.0, xAccel, yAccel, zAccel)
    }
}
