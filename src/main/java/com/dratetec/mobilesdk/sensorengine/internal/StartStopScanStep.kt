package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.StartStopTuple2
import kotlin.coroutines.Continuation

/**
 * Scan step of the start/stop data: a stop keeps the id of the drive that ended, so the stop
 * mark names it; a start replaces everything.
 */
internal class StartStopScanStep(
    arity: Int,
    continuation: Continuation<*>?,
) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(previous: Any?, next: Any?): Any? {
        val before = previous as StartStopTuple2
        val now = next as StartStopTuple2
        return if (!now.isDriving && now.driveId == null) {
            StartStopTuple2(before.driveId, false, now.sessionTripCount)
        } else {
            now
        }
    }
}
