/*
 * Emits one null value into the mapper through an unchecked cast, so run throws ClassCastException
 * if the mapper does not implement FlowCollector.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.flow.FlowCollector
import app.sensor.AlwaysForegroundMapper

internal class FlowEmitContinuation22(
    private val mapper: AlwaysForegroundMapper,
) {

    suspend fun run() =
        (mapper as FlowCollector<Any?>).emit(null)
}
