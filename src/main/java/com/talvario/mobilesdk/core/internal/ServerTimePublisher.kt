package com.talvario.mobilesdk.core.internal

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Hands the server's clock, as last seen in a response, on to its listeners.
 */
class ServerTimePublisher {
    private val timestamp = MutableStateFlow<Long?>(null)

    val serverTimestamp: StateFlow<Long?> = timestamp.asStateFlow()

    fun publish(serverTimestamp: Long) {
        timestamp.value = serverTimestamp
    }

    companion object {
        /** The publisher shared by every HTTP client and clock of the process. */
        @JvmField
        val shared = ServerTimePublisher()
    }
}
