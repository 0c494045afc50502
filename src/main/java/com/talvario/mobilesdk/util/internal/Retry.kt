package com.talvario.mobilesdk.util.internal

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.delay

/**
 * Runs [block] until it returns normally or [config] allows no further attempt; the last failure
 * is rethrown. Delays grow by the factor from the initial delay up to the maximum.
 */
suspend fun withRetry(config: RetryConfig, block: suspend () -> Unit) {
    var delayMillis = config.initialDelayMillis
    var attempt = 1L
    while (true) {
        try {
            block()
            return
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            if (attempt >= config.maxAttempts) throw e
        }
        delay(delayMillis)
        delayMillis = minOf((delayMillis * config.factor).toLong(), config.maxDelayMillis)
        attempt++
    }
}
