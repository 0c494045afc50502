/*
 * Logs one debug line when the passive location flow starts, emitting nothing to the collector.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.LocationDataSource
import app.sensor.Telemetry
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/** Logs the start of the passive location flow. */
class PassiveLocationLambda(
    private val owner: LocationDataSource,
    continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Tags the line with the owner's runtime class, where LocationUpdatesCollector uses
        // LocationDataSource itself.
        Telemetry.INSTANCE.logDebug(
            owner.javaClass.simpleName,
            "Passive location updates requested",
            emptyMap<String, String>(),
            null,
        )
    }
}
