package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.GeofenceCollector
import app.sensor.GeofenceConfiguration
import app.sensor.GeofencingEventSource
import app.sensor.SensorReading2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * Body of the geofence collector's event flow: for each valid exit event that Play Services
 * reports for the planted fences, emits the exit as GeofenceData (center: the location planted
 * around, trigger: the event's location); the backup fence's exit carries the backup radius.
 */
internal class GeofenceEventLambda(
    private val events: Flow<*>,
    continuation: Continuation<*>?,
    private val owner: GeofenceCollector,
    private val configuration: GeofenceConfiguration,
    private val location: SensorReading2,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        events.collect { value ->
            val event = value as GeofencingEventSource
            // Only exits (transition 2); an error event carries no transition.
            if (event.eventType != 2) return@collect
            val ids = event.geofences?.map { it.label } ?: emptyList()
            val backup = configuration.requestId !in ids && configuration.backupRequestId in ids
            val trigger = event.location
            collector.emit(
                owner.buildGeofenceData(
                    if (backup) configuration.backupRequestId else configuration.requestId,
                    if (backup) configuration.backupCircularRadiusMeters else configuration.circularRadiusMeters,
                    location,
                    trigger,
                    "geofence",
                    trigger?.distanceTo(location),
                ),
            )
        }
    }
}
