package com.talvario.mobilesdk.core.internal

/**
 * Produces a device id string through one suspending call.
 */
interface DeviceIdProvider {
    suspend fun generateDeviceId(): String
}
