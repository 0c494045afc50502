/*
 * Suspend block that waits delayMillis and then passes rate to the owner's wakeup handler through
 * onCode.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.DelayedJobScheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedRateSetter(
    private val delayMillis: Long,
    private val owner: DelayedJobScheduler,
    private val rate: Int,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // delay can be cancelled, so if the scope is cancelled before the wait ends, onCode never
        // runs.
        delay(this.delayMillis)
        owner.wakeupHandler.onCode(this.rate)
    }
}
