/*
 * Holds one pressure sample. encode rewrites its timestamp and pressure in place, and downSample
 * passes both to Pablo.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.dratetec.recording.pablo.Pablo
import com.google.gson.annotations.SerializedName
import app.sensor.PressureCollector
import app.sensor.ValueCurve
import kotlin.jvm.Transient
import kotlin.reflect.KClass

data class PressureData(
    @field:SerializedName("time_unix_epoch") override var timestamp: Long,
    @field:SerializedName("pressure") var pressure: Float,
    @field:SerializedName("tracking_state") override var trackingState: String,
    @Transient val id: Long,
) : BaseData(), UnprocessedTimestampData, PersistsState, Persisted, FixedFloatEncodable, DownSampled {
    override val collectorOrigin: KClass<*>
        get() = PressureCollector::class

    override fun encode(encoder: ValueCurve) {
        timestamp = encoder.interpolate(encoder.valueAt(timestamp), 11).toLong()
        // Pressure gets 16 as its second argument, the same as the quaternion components and
        // unlike the 10 used for most other floats.
        pressure = encoder.interpolate(pressure.toDouble(), 16).toFloat()
    }

    override fun downSample(downSampler: Pablo) {
        // The division is done in floating point, so 1234 becomes 1.234.
        downSampler.processPressure(timestamp.toDouble() / 1000, pressure)
    }
}
