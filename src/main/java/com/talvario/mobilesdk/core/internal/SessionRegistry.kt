/*
 * Holds the config map from the last ConfigService fetch in a StateFlow that collectors can
 * observe; the value stays null until refresh succeeds and returns to null after clear.
 */
package com.talvario.mobilesdk.core.internal

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Keeps the configuration the server last sent for the current session.
 */
class SessionRegistry(private val configService: ConfigService) {
    private val stored = MutableStateFlow<Map<String, String>?>(null)

    val config: StateFlow<Map<String, String>?> = stored.asStateFlow()

    suspend fun refresh(): Map<String, String> {
        // If getConfig throws, the stored map and its collectors keep the previous value.
        val config = configService.getConfig()
        stored.value = config
        return config
    }

    fun clear() {
        stored.value = null
    }
}
