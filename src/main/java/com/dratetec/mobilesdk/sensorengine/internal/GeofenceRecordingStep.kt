/*
 * Turns each geofencing event into the recorder's stored form through its converter and hands it
 * to the recorder sink.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.GeofenceRecorder
import app.sensor.GeofencingEventSource
import kotlin.coroutines.Continuation

/** Records each geofencing event that passes, as it passes. */
class GeofenceRecordingStep(
    private val owner: GeofenceRecorder,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        // A value of any other type fails the cast with a ClassCastException.
        owner.recorderSink.accept(owner.converter.toRecordedEvent(value as GeofencingEventSource))
    }
}
