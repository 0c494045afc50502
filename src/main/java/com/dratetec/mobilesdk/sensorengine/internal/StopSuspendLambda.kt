/*
 * Flow completion handler that clears the owner's tracked collectors. It ignores the error
 * argument, so this cleanup runs on every kind of termination.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.CollectorStateUpdater
import kotlinx.coroutines.flow.FlowCollector

internal class StopSuspendLambda(private val owner: CollectorStateUpdater) :
    suspend (FlowCollector<*>, Throwable?) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<*>, error: Throwable?) {
        this.owner.stateTracker.clearCollectors()
    }
}
