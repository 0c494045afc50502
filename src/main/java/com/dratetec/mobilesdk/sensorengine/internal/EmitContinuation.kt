/*
 * Emits one null value into the mapper; the mapper must implement FlowCollector, or the cast
 * throws ClassCastException.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.flow.FlowCollector
import app.sensor.WifiInfoMapper

internal class EmitContinuation(private val mapper: WifiInfoMapper) {

    suspend fun run() =
        (mapper as FlowCollector<Any?>).emit(null)
}
