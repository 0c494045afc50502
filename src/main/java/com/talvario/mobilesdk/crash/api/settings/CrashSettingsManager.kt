/*
 * Exposes the device's crash-detection status as a flow, with a setter and a refresh.
 */
package com.talvario.mobilesdk.crash.api.settings

import kotlinx.coroutines.flow.Flow

interface CrashSettingsManager {
    val crashDetectionStatus: Flow<Boolean>
    suspend fun enableDevice(isEnabled: Boolean)
    suspend fun refresh()
}
