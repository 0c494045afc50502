/*
 * Holds one uncalibrated magnetometer sample with its per-axis bias, accuracy and computed_bias
 * value. encode rewrites the timestamp and the six axis floats in place, and downSample passes the
 * sample to Pablo's raw-magnetometer processing.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.dratetec.recording.pablo.Pablo
import com.google.gson.annotations.SerializedName
import app.sensor.MagnetometerCollector
import app.sensor.ValueCurve
import kotlin.jvm.Transient
import kotlin.reflect.KClass

data class MagnetometerData(
    @field:SerializedName("accuracy") val accuracy: Int,
    @field:SerializedName("time_unix_epoch") override var timestamp: Long,
    @field:SerializedName("bias_x") var xBias: Float,
    @field:SerializedName("bias_y") var yBias: Float,
    @field:SerializedName("bias_z") var zBias: Float,
    @field:SerializedName("mag_x") var xUncalibrated: Float,
    @field:SerializedName("mag_y") var yUncalibrated: Float,
    @field:SerializedName("mag_z") var zUncalibrated: Float,
    @field:SerializedName("computed_bias") val computedBias: Int,
    @field:SerializedName("tracking_state") override var trackingState: String,
    @Transient val id: Long,
) : BaseData(), UnprocessedTimestampData, PersistsState, Persisted, FixedFloatEncodable, DownSampled {
    /**
     * The getter is computed on every read and has no setter, so the origin stays
     * MagnetometerCollector.
     */
    override val collectorOrigin: KClass<*>
        get() = MagnetometerCollector::class

    /**
     * All six axis floats are encoded, while accuracy and computedBias are Ints and stay as
     * collected.
     */
    override fun encode(encoder: ValueCurve) {
        timestamp = encoder.interpolate(encoder.valueAt(timestamp), 11).toLong()
        xUncalibrated = encoder.interpolate(xUncalibrated.toDouble(), 10).toFloat()
        yUncalibrated = encoder.interpolate(yUncalibrated.toDouble(), 10).toFloat()
        zUncalibrated = encoder.interpolate(zUncalibrated.toDouble(), 10).toFloat()
        xBias = encoder.interpolate(xBias.toDouble(), 10).toFloat()
        yBias = encoder.interpolate(yBias.toDouble(), 10).toFloat()
        zBias = encoder.interpolate(zBias.toDouble(), 10).toFloat()
    }

    override fun downSample(downSampler: Pablo) {
        // The division is done on a Double, so 1500 becomes 1.5 rather than 1. If encode ran
        // earlier, Pablo receives the encoded values. Arguments go in this order: uncalibrated x,
        // y, z, then accuracy and computedBias, then the three biases.
        downSampler.processRawMagnetometer(timestamp.toDouble() / 1000, xUncalibrated, yUncalibrated, zUncalibrated, accuracy, computedBias, xBias, yBias, zBias)
    }
}
