package com.talvario.sdk.internal.onecmt

/**
 * Refreshes the remote configuration that the engine reads.
 */
interface SensorEngineSdkConfigRefresher {
    /** Fetches the signed-in driver's configuration from the server and stores it. */
    suspend fun refresh()
}
