/*
 * Emits one LocationCollectorStartData into the collector it receives, tagged with
 * LocationStateSource's class and timestamps from the owner's time provider.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationCollectorStartData
import kotlinx.coroutines.flow.FlowCollector
import app.sensor.LocationStateSource

internal class LocationStartEmitter(private val owner: LocationStateSource) :
    suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(args1: FlowCollector<Any?>) {
        // Wall-clock millis and elapsed-realtime nanos are read one after the other at emission
        // time, so both describe the same start moment.
        args1.emit(
            LocationCollectorStartData(
                LocationStateSource::class,
                owner.timeProvider.currentMillis,
                owner.timeProvider.elapsedRealtimeNanos,
            ),
        )
    }
}
