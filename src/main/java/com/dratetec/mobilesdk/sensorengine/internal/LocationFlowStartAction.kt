/*
 * Emits one start record before the location tuple flow's first value, stamped with the time
 * provider's wall-clock millis and elapsed-realtime nanos.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.LocationTupleSource
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationCollectorStartData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/** onStart action of the location tuple flow: emits the collector's start record. */
internal class LocationFlowStartAction(
    private val owner: LocationTupleSource,
    continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // The record names LocationTupleSource as its collector, the same class that the catch
        // handler's fail marker names.
        collector.emit(
            LocationCollectorStartData(
                LocationTupleSource::class,
                owner.timeProvider.currentMillis,
                owner.timeProvider.elapsedRealtimeNanos,
            ),
        )
    }
}
