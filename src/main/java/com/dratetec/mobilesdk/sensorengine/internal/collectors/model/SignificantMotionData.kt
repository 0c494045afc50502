/*
 * Records one significant-motion event with two times: timestamp is serialized as reported_time
 * and systemTimestamp as time_unix_epoch. readTuple exposes the event as a tuple, and encode
 * passes both times through a ValueCurve. batteryLevel, filterEngineTimestamp and id are
 * transient, so Gson leaves them out by default.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple
import com.google.gson.annotations.SerializedName
import app.sensor.BatteryCollector
import app.sensor.SignificantMotionTuple
import app.sensor.TupleSource
import app.sensor.ValueCurve
import kotlin.jvm.Transient
import kotlin.reflect.KClass

data class SignificantMotionData(
    @field:SerializedName("reported_time") override var timestamp: Long,
    @field:SerializedName("time_unix_epoch") var systemTimestamp: Long,
    @Transient override val batteryLevel: Float,
    @field:SerializedName("tracking_state") override var trackingState: String,
    @Transient val filterEngineTimestamp: Long,
    @Transient val id: Long,
) : BaseData(), Battery, PersistsState, Persisted, UnprocessedTimestampData, StateAffecting, FixedFloatEncodable, TupleSource {
    override val collectorOrigin: KClass<*>
        get() = BatteryCollector::class

    /**
     * The tuple reads timestamp at the moment of the call, so after encode it carries the encoded
     * value, while filterEngineTimestamp, a val, keeps its raw value.
     */
    override fun readTuple(): Tuple = SignificantMotionTuple(trackingState, timestamp, filterEngineTimestamp)

    override fun encode(encoder: ValueCurve) {
        // Both times go through valueAt and then interpolate. This record has no float fields to
        // encode.
        systemTimestamp = encoder.interpolate(encoder.valueAt(systemTimestamp), 11).toLong()
        timestamp = encoder.interpolate(encoder.valueAt(timestamp), 11).toLong()
    }
}
