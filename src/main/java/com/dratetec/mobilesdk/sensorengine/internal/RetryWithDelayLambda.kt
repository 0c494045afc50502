/*
 * Emits 1 to the owner's input flow, waits the given number of seconds, then emits -1 through
 * StatusEmitter, whether the wait ends normally or is cancelled.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ValueStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

internal class RetryWithDelayLambda(
    private val owner: ValueStream,
    private val delaySeconds: Double,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.inputFlow.emit(1)

        // toLong truncates, so 0.0004 seconds gives 0.4 ms, then 0, and delay returns at once.
        try {
            // The seconds are converted to milliseconds before toLong, so 2.9 seconds waits 2900 ms.
            delay((delaySeconds * TimeUnit.SECONDS.toMillis(1)).toLong())
        } finally {
            // NonCancellable lets the -1 emit suspend even after cancellation, so a cancelled wait
            // still ends with -1.
            withContext(NonCancellable) { StatusEmitter(owner).emitStatus() }
        }
    }
}
