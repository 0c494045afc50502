/*
 * Emits a single start record into a geofence collector's flow, stamped with wall-clock
 * milliseconds and elapsed-realtime nanoseconds from the collector's time provider.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.GeofenceCollector
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationCollectorStartData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/** Emits the location collector's start data (the onStart action of GeofenceCollector's flow). */
class LocationStartLambda(
    private val state: GeofenceCollector,
    continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(scope: FlowCollector<Any?>) {
        // Both timestamps are read at emit time, so each new collection gets fresh values; the
        // class literal identifies which collector started.
        scope.emit(
            LocationCollectorStartData(
                GeofenceCollector::class,
                state.timeProvider.currentMillis,
                state.timeProvider.elapsedRealtimeNanos,
            )
        )
    }
}
