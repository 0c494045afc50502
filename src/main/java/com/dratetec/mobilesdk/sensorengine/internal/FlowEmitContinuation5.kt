/*
 * Suspend lambda that casts its MotionFilterCollector to a FlowCollector and emits a single null
 * into it.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.flow.FlowCollector
import app.sensor.MotionFilterCollector

internal class FlowEmitContinuation5(private val collector: MotionFilterCollector) :
    suspend () -> Unit {
    override suspend fun invoke() {
        (collector as FlowCollector<Any?>).emit(null)
    }
}
