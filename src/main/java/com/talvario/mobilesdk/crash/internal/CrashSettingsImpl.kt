package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager
import com.talvario.mobilesdk.internalcoreapi.internal.TripSource
import impact.ImpactSequence
import kotlinx.coroutines.flow.first

/**
 * Impacts are sent with the trip that is active when they are handed over (none without a trip
 * source).
 */
class CrashSettingsImpl @JvmOverloads constructor(
    private val settings: CrashSettingsInput,
    private val rateLimiter: RateLimiter,
    private val crashManager: CrashManager,
    private val timeProvider: TimeProvider,
    private val tripSource: TripSource? = null,
) : CrashSettings {
    override fun isCrashDetectionEnabled(): Boolean = settings.isCrashDetectionEnabled()

    override suspend fun uploadImpact(sequence: ImpactSequence) {
        if (!isCrashDetectionEnabled()) {
            CrashLogger.logEvent(TAG, "Crash detection is disabled, impact not sent", mapOf("sequence" to sequence.id.toString()))
            return
        }
        rateLimiter.upload(sequence.copy(tripId = sequence.tripId ?: tripSource?.activeTripId?.first()))
        CrashLogger.logEvent(TAG, "Impact handled", mapOf("at" to timeProvider.currentTimeMillis().toString()))
        // The server may have opened an accident for the impact.
        crashManager.refresh()
    }

    private companion object {
        const val TAG = "CrashSettings"
    }
}
