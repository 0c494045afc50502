/*
 * Suspend block that collects the owner's recording flow and feeds every emission to a
 * StateApplier built from both sets and the owner.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.PipelineRunner
import app.sensor.StateApplier
import kotlinx.coroutines.CoroutineScope

internal class CollectSuspendLambda(
    private val owner: PipelineRunner,
    private val oldSet: Set<*>?,
    private val newSet: Set<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends until the flow ends or the coroutine is cancelled. StateApplier takes
        // the new set before the old one.
        this.owner.recordingManager.getFlow().collect(
            StateApplier(
                this.newSet,
                this.oldSet,
                this.owner
            )
        )
    }
}
