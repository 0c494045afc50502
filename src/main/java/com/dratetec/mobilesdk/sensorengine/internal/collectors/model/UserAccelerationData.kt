/*
 * One gravity-free acceleration sample; its fields are var so the pipeline can replace the raw
 * timestamp and encode() can overwrite every value in place.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import app.sensor.UserAccelerationCollector
import app.sensor.ValueCurve
import com.google.gson.annotations.SerializedName

/**
 * **Device user acceleration data** (acceleration without gravity), stored in the
 * UserAccelerationData table.
 */
data class UserAccelerationData(
    @field:SerializedName("time_unix_epoch") override var timestamp: Long,
    @field:SerializedName("accel_x") var xAccel: Float,
    @field:SerializedName("accel_y") var yAccel: Float,
    @field:SerializedName("accel_z") var zAccel: Float,
    @field:SerializedName("tracking_state") override var trackingState: String,
    @Transient val id: Long,
) : BaseData(), UnprocessedTimestampData, PersistsState, Persisted, FixedFloatEncodable {
    override fun getModelClass() = UserAccelerationCollector::class

    /**
     * The timestamp goes through valueAt and then interpolate with 11, and each axis goes through
     * interpolate with 10 as a Double. The results overwrite the fields, so a second call encodes
     * already encoded values.
     */
    override fun encode(encoder: ValueCurve) {
        timestamp = encoder.interpolate(encoder.valueAt(timestamp), 11).toLong()
        xAccel = encoder.interpolate(xAccel.toDouble(), 10).toFloat()
        yAccel = encoder.interpolate(yAccel.toDouble(), 10).toFloat()
        zAccel = encoder.interpolate(zAccel.toDouble(), 10).toFloat()
    }
}
