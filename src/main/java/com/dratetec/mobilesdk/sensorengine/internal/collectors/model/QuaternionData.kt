/*
 * Holds one orientation quaternion sample. encode rewrites the timestamp and all four components
 * in place, and downSample passes them to Pablo with w first.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.dratetec.recording.pablo.Pablo
import com.google.gson.annotations.SerializedName
import app.sensor.SensorEventCollector
import app.sensor.ValueCurve
import kotlin.jvm.Transient
import kotlin.reflect.KClass

data class QuaternionData(
    @field:SerializedName("time_unix_epoch") override var timestamp: Long,
    @field:SerializedName("q_w") var w: Float,
    @field:SerializedName("q_x") var x: Float,
    @field:SerializedName("q_y") var y: Float,
    @field:SerializedName("q_z") var z: Float,
    @field:SerializedName("tracking_state") override var trackingState: String,
    @Transient val id: Long,
) : BaseData(), UnprocessedTimestampData, PersistsState, Persisted, FixedFloatEncodable, DownSampled {
    /**
     * It is a var declared in the body, so callers can replace it, copy() resets it to
     * SensorEventCollector, and equality ignores it.
     */
    @Transient
    override var collectorOrigin: KClass<*>? = SensorEventCollector::class

    /**
     * w comes first in the constructor but is encoded last, after x, y and z.
     */
    override fun encode(encoder: ValueCurve) {
        timestamp = encoder.interpolate(encoder.valueAt(timestamp), 11).toLong()
        x = encoder.interpolate(x.toDouble(), 16).toFloat()
        y = encoder.interpolate(y.toDouble(), 16).toFloat()
        z = encoder.interpolate(z.toDouble(), 16).toFloat()
        w = encoder.interpolate(w.toDouble(), 16).toFloat()
    }

    override fun downSample(downSampler: Pablo) {
        // Pablo receives w, x, y, z, following the constructor order rather than the encoding
        // order. The time is divided as a Double, so 3500 becomes 3.5.
        downSampler.processQuaternion(timestamp.toDouble() / 1000, w, x, y, z)
    }
}
