package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.LocationDataSource
import kotlin.coroutines.Continuation

/**
 * Hands each fix of a requested location flow on to [LocationDataSource.updates], so that
 * [LocationDataSource.locationFlow] sees the fixes of every request.
 */
class LocationFlowCleanup(
    private val owner: LocationDataSource,
    continuation: Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(location: Any?) {
        owner.updates.emit(location)
    }
}
