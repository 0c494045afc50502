/*
 * Suspend lambda that emits one null into the captured LocationDataMapper collector.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.LocationDataMapper

internal class ThrottleEmitContinuation(private val collector: LocationDataMapper) :
    suspend () -> Unit {
    override suspend fun invoke() {
        collector.emit(null)
    }
}
