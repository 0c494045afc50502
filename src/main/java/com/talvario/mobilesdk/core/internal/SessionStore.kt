package com.talvario.mobilesdk.core.internal

/**
 * The identifiers the core SDK keeps in its database.
 */
interface SessionStore {
    suspend fun getDeviceId(): String?
    suspend fun saveDeviceId(deviceId: String)
    suspend fun getInstallId(): String?
    suspend fun saveInstallId(installId: String)
}
