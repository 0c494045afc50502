package com.dratetec.mobilesdk.sensorengine.internal

internal class RetryDelayLambda(
    private val delayFunction: (Long) -> Long,
) {
    /**
     * Returns true after waiting delayFunction(delayMillis); null or non-retryable errors return
     * false at once.
     */
    suspend fun run(
        error: Throwable?,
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
