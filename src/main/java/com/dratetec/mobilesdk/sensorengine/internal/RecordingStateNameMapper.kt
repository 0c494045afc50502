package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ConfiguredState
import kotlin.coroutines.Continuation

/** Maps a recording session's state to the state's name. */
internal class RecordingStateNameMapper(
    continuation: Continuation<*>?,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(state: Any?): Any? = (state as ConfiguredState).stateName
}
