/*
 * Watches the owner's recording manager flow and keeps only ConfiguredState values. It drops
 * repeats whose RecordingStateKeySelector key matches the previous value, then passes the rest
 * through StateChangeFilter2 and SessionStateMapper into RecordingStateUpdater.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import app.sensor.ConfiguredState
import app.sensor.RecordingStateHolder
import app.sensor.SessionStateMapper
import app.sensor.StateChangeFilter2

internal class SensorStateCollector(private val owner: RecordingStateHolder) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(args1: CoroutineScope) {
        // Keys are compared only with the previous emission. For example, keys A, A, B, A yield A,
        // B, A.
        owner.recordingManager.flow.filterIsInstance<ConfiguredState>().distinctUntilChangedBy(RecordingStateKeySelector)
            .collect(StateChangeFilter2(SessionStateMapper(RecordingStateUpdater(owner), owner)))
    }
}
