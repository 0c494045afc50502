package com.talvario.sdk.internal.onecmt

/**
 * Switches the engine on and off for the SDK.
 */
interface SensorEngineEnabler {
    /**
     * Runs the engine's one-time startup and keeps the engine enabled while a driver is signed in,
     * disabled while none is. Returns only when cancelled.
     */
    suspend fun run()
}
