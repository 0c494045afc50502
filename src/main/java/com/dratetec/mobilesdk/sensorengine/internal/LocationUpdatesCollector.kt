/*
 * Writes one debug log line when a location flow starts; nothing is emitted to the collector.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.LocationDataSource
import app.sensor.Telemetry
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/** Logs the start of a requested location flow, naming the source that serves it. */
class LocationUpdatesCollector(
    private val owner: LocationDataSource,
    continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // The owner's fused client is read at each start, so the label follows its current value:
        // non-null gives fused, null gives locationManager.
        val source = if (owner.fusedLocationClient != null) "fused" else "locationManager"
        Telemetry.INSTANCE.logDebug(
            LocationDataSource::class.java.simpleName,
            "Location updates requested",
            mapOf("source" to source),
            null,
        )
    }
}
