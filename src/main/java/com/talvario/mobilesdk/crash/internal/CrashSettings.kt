package com.talvario.mobilesdk.crash.internal

import impact.ImpactSequence

interface CrashSettings {
    fun isCrashDetectionEnabled(): Boolean

    /** Sends [sequence] to the impact-alert server while crash detection is enabled. */
    suspend fun uploadImpact(sequence: ImpactSequence)
}
