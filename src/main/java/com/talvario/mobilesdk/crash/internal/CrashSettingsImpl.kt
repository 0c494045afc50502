package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager
import impact.ImpactSequence

class CrashSettingsImpl(
    private val settings: CrashSettingsInput,
    private val rateLimiter: RateLimiter,
    private val crashManager: CrashManager,
    private val timeProvider: TimeProvider,
) : CrashSettings {
    override fun isCrashDetectionEnabled(): Boolean = settings.isCrashDetectionEnabled()

    override suspend fun uploadImpact(sequence: ImpactSequence) {
        if (!isCrashDetectionEnabled()) {
            CrashLogger.logEvent(TAG, "Crash detection is disabled, impact not sent", mapOf("sequence" to sequence.id.toString()))
            return
        }
        rateLimiter.upload(sequence)
        CrashLogger.logEvent(TAG, "Impact handled", mapOf("at" to timeProvider.currentTimeMillis().toString()))
        // The server may have opened an accident for the impact.
        crashManager.refresh()
    }

    private companion object {
        const val TAG = "CrashSettings"
    }
}
