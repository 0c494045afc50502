package com.dratetec.mobilesdk.sensorengine.internal

/**
 * Retry delay for the given attempt (0-based, as retryWhen counts): [initialMillis] for the first
 * retry, then multiplied by [factor] for each further one, never more than [maxMillis].
 */
class BackoffDelay(
    private val initialMillis: Long,
    private val factor: Double,
    private val maxMillis: Long,
) : (Long) -> Long {
    override fun invoke(attempt: Long): Long {
        val delay = initialMillis * Math.pow(factor, attempt.coerceAtLeast(0L).toDouble())
        return if (delay >= maxMillis) maxMillis else delay.toLong()
    }
}
