/*
 * Suspend lambda that casts its StringExtractingCollector to a FlowCollector and emits a single
 * null into it.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.flow.FlowCollector
import app.sensor.StringExtractingCollector

internal class RetryEmitContinuation(private val collector: StringExtractingCollector) :
    suspend () -> Unit {
    override suspend fun invoke() {
        (collector as FlowCollector<Any?>).emit(null)
    }
}
