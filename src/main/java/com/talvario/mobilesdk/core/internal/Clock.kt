package com.talvario.mobilesdk.core.internal

/**
 * Device time, and the server time last published by [ServerTimeInterceptor].
 */
class Clock @JvmOverloads constructor(
    private val serverTimePublisher: ServerTimePublisher = ServerTimePublisher.shared,
) {
    fun currentTimeMillis(): Long = System.currentTimeMillis()

    val lastServerTimestamp: Long?
        get() = serverTimePublisher.serverTimestamp.value
}
