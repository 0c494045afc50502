package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.DriveSessionState
import app.sensor.StartStopTuple2
import kotlin.coroutines.Continuation

/** Maps the scanned start/stop data to the drive session state the start/stop marks report. */
internal class DriveSessionStateMapper(
    continuation: Continuation<*>?,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? {
        val data = value as StartStopTuple2
        return DriveSessionState(data.driveId, data.isDriving, data.sessionTripCount)
    }
}
