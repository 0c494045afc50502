package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.settings.CrashSettingsManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether the driver enabled crash detection on this device; kept for the process.
 */
class DriverSettingsStore : CrashSettingsManager {
    private val enabled = MutableStateFlow(true)

    override val crashDetectionStatus: Flow<Boolean> get() = enabled

    override suspend fun enableDevice(isEnabled: Boolean) {
        enabled.value = isEnabled
    }

    override suspend fun refresh() {
        CrashLogger.logEvent("DriverSettingsStore", "Crash settings refreshed", mapOf("enabled" to enabled.value.toString()))
    }
}
