package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import app.sensor.GyroscopeCollector
import app.sensor.ValueCurve
import com.dratetec.recording.pablo.Pablo
import com.google.gson.annotations.SerializedName

/**
 * **Device Rotation Rate data**
 * @property timestamp time-stamp (epoch time) of the sensor measurement (milliseconds) as [Long]
 * @property xGyroscope Rate of rotation around the x-axis as [Float]
 * @property yGyroscope Rate of rotation around the y-axis as [Float]
 * @property zGyroscope Rate of rotation around the z-axis as [Float]
 * @property trackingState Tracking state recorded with the measurement
 * @property id The row id.
 */
data class GyroscopeData(
    @SerializedName("time_unix_epoch")
    override var timestamp: Long,
    @SerializedName("gyro_x")
    var xGyroscope: Float,
    @SerializedName("gyro_y")
    var yGyroscope: Float,
    @SerializedName("gyro_z")
    var zGyroscope: Float,
    @SerializedName("tracking_state")
    override var trackingState: String,
    @Transient
    val id: Long,
) : BaseData(), UnprocessedTimestampData, PersistsState, Persisted, FixedFloatEncodable, DownSampled {
    /**
     * Encodes in place: the timestamp goes through valueAt and then interpolate with 11, and the
     * rates use 10.
     */
    override fun encode(encoder: ValueCurve) {
        // toLong truncates toward zero, so any fraction of the interpolated timestamp is lost.
        timestamp = encoder.interpolate(encoder.valueAt(timestamp), 11).toLong()
        xGyroscope = encoder.interpolate(xGyroscope.toDouble(), 10).toFloat()
        yGyroscope = encoder.interpolate(yGyroscope.toDouble(), 10).toFloat()
        zGyroscope = encoder.interpolate(zGyroscope.toDouble(), 10).toFloat()
    }

    override fun getModelClass() = GyroscopeCollector::class

    /**
     * Divides by 1000.0 so processGyroscope gets the timestamp in seconds, e.g. 250 ms gives 0.25.
     */
    override fun downSample(downSampler: Pablo) {
        downSampler.processGyroscope(timestamp / 1000.0, xGyroscope, yGyroscope, zGyroscope)
    }
}
