package com.talvario.mobilesdk.core.internal

import kotlinx.coroutines.flow.Flow

/**
 * The server's configuration for the signed-in user.
 */
interface PolicyProvider {
    val policy: Flow<Map<String, String>?>

    /** Fetches the configuration and stores it; throws while signed out. */
    suspend fun refresh()
}
