/*
 * Suspend lambda that emits one null into the captured MapCollector.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import sensor.MapCollector

internal class MapEmitContinuation(private val collector: MapCollector) :
    suspend () -> Unit {
    override suspend fun invoke() {
        collector.emit(null)
    }
}
