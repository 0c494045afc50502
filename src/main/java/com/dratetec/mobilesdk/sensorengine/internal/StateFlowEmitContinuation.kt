/*
 * Running it emits one null value through the filter's emit.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.GeofenceFilter

internal class StateFlowEmitContinuation(private val filter: GeofenceFilter) {

    suspend fun run() =
        filter.emit(null)
}
