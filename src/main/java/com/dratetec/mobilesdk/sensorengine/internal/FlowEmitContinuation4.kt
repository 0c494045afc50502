/*
 * Running it emits one null value through the filter's emit.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.IntentHeartbeatFilter

internal class FlowEmitContinuation4(private val filter: IntentHeartbeatFilter) {

    suspend fun run() =
        filter.emit(null)
}
