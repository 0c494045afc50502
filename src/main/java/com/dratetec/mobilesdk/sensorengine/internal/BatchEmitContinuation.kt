/*
 * Suspend lambda that, when invoked, casts its collector to a FlowCollector and emits a single
 * null into it.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.flow.FlowCollector
import app.sensor.PhoneCallInfractionCollector

internal class BatchEmitContinuation(private val collector: PhoneCallInfractionCollector) :
    suspend () -> Unit {
    override suspend fun invoke() {
        (collector as FlowCollector<Any?>).emit(null)
    }
}
