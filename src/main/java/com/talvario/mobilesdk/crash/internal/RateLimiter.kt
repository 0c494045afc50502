package com.talvario.mobilesdk.crash.internal

import impact.ImpactSequence

/**
 * Sends impact sequences on to the impact-alert server.
 */
interface RateLimiter {
    suspend fun upload(sequence: ImpactSequence)
}
