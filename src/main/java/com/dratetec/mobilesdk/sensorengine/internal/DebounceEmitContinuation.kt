/*
 * Suspend lambda that emits one null into the captured SensorTypeFilter collector.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorTypeFilter

internal class DebounceEmitContinuation(private val collector: SensorTypeFilter) :
    suspend () -> Unit {
    override suspend fun invoke() {
        collector.emit(null)
    }
}
