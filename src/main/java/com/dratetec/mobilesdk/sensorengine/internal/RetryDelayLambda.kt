/*
 * Acts as a retry predicate: only a RetryableException is retried, after suspending for whatever
 * delayFunction derives from the given delay.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.flow.FlowCollector

internal class RetryDelayLambda(
    private val delayFunction: (Long) -> Long,
) : suspend (FlowCollector<Any?>, Throwable, Long) -> Boolean {
    override suspend fun invoke(
        collector: FlowCollector<Any?>,
        error: Throwable,
        delayMillis: Long,
    ): Boolean {
        if (!(error is RetryableException)) {
            return false
        }
        val waitMillis = delayFunction.invoke(delayMillis)
        kotlinx.coroutines.delay(waitMillis)
        return true
    }
}
