/*
 * Suspend lambda that emits one null into the captured FlowForwarder collector.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.FlowForwarder

internal class FilterEmitContinuation(private val collector: FlowForwarder) :
    suspend () -> Unit {
    override suspend fun invoke() {
        collector.emit(null)
    }
}
