/*
 * Collects the owner's recording manager flow and hands each value to a CollectorAdapter built
 * with 1 and the same owner. The call suspends until that flow completes.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.CoroutineScope
import app.sensor.CollectorAdapter
import app.sensor.StateDataInserter

internal class FlowStartCollector(private val owner: StateDataInserter) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(args: CoroutineScope) {
        owner.recordingManager.getFlow()
            .collect(CollectorAdapter(1, owner))
    }
}
