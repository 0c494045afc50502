/*
 * Polls the GPS state source, emitting its current value at fixed intervals until the collecting
 * coroutine is cancelled.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.GpsStateFlowSource
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/** Repeatedly emits the current [GpsState] on [GpsStateFlowSource.TIMEOUT_MILLIS] intervals. */
internal suspend fun RepeatedEmitLambda(
    scope: FlowCollector<GpsState>,
    state: GpsStateFlowSource,
) {
    for (i in 0 until Int.MAX_VALUE) {
        // The emit comes before the delay, so collectors receive a value at once.
        scope.emit(state.gpsStateSource.gpsState)
        delay(GpsStateFlowSource.TIMEOUT_MILLIS)
    }
}
