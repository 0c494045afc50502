package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.GeofenceCollector
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationCollectorStartData
import kotlinx.coroutines.flow.FlowCollector

/** Emits the location collector's start data. */
private suspend fun LocationStartLambda(
    scope: FlowCollector<LocationCollectorStartData>,
    state: GeofenceCollector,
) {
    // Wall-clock and elapsed-realtime readings are taken back to back, so both timestamps describe
    // the same start moment.
    scope.emit(
        LocationCollectorStartData(
            GeofenceCollector::class,
            state.timeProvider.now(),
            state.timeProvider.elapsedRealtime(),
        )
    )
}
