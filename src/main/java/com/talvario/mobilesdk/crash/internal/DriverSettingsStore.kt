package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.settings.CrashSettingsManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether the driver enabled crash detection on this device, as the crash-assist server keeps it:
 * enableDevice sends the choice, refresh (the daily refresh) fetches it again. Enabled until either
 * has run.
 */
class DriverSettingsStore(private val service: DriverSettingsService) : CrashSettingsManager {
    private val enabled = MutableStateFlow(true)

    override val crashDetectionStatus: Flow<Boolean> get() = enabled

    override suspend fun enableDevice(isEnabled: Boolean) {
        enabled.value = service.putSettings(DriverSettingsDto(isEnabled)).crashDetectionEnabled
    }

    override suspend fun refresh() {
        enabled.value = service.getSettings().crashDetectionEnabled
        CrashLogger.logEvent("DriverSettingsStore", "Crash settings refreshed", mapOf("enabled" to enabled.value.toString()))
    }
}
